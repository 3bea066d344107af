package app.event;

/**
 * Predicate based even filter, ready for functional style event filtering.
 *
 */
public class PredicateEventFilter extends EventFilter {
	
	/**
	 * Predicate for event, return true/false to indicate whether the event is accepted.
	 * @see NamedEvent
	 */
	public interface EventPredicate {
		public boolean test(final NamedEvent event);
	}
	
	public final EventPredicate predicate;
	
	public PredicateEventFilter(final EventPredicate predicate) {
		this.predicate = predicate;
	}
	
	@Override
	public boolean accept(final NamedEvent event) {
		// A null predicate rejects every event instead of throwing.
		return predicate != null && predicate.test(event);
	}
}
