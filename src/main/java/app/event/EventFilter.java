package app.event;

/**
 * The accepted filter of a NamedEvent.
 * <br/>
 * @see NamedEvent
 * 
 */
public abstract class EventFilter {
	
	/**
	 * Determine whether the current event is accepted by current filter.
	 * <br/>
	 * Derived class should override this method to implement specific filter.
	 * @param event the target event.
	 */
	public abstract boolean accept(NamedEvent event);
}
