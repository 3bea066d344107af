/*
 * Abstract base for the DAOs that implements IDao and declares no members of its own.
 */
package session;

public abstract class BaseDao implements IDao {

    public BaseDao() {
        super();
    }

}
