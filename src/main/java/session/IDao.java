package session;

/**
 * Marks the data-access objects of the session store (see BaseDao).
 */
public interface IDao {
}
