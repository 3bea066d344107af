package app.event;

/**
 * System event, which notify connection state of a specific service component.
 *
 */
public class ServiceConnectEvent extends NamedEvent {

    
	/**
	 * The unique event name of ServiceConnectEvent.
	 */
    public static final String eventName = "event.service.connect.changed";
    
    /**
     * Current connection state of the specific component.
     */
    public static enum ConnectionState {
    	connected, // connected with component
    	disconnected, // disconnected from component
    	lost, // connection lost.
    }

    // which class the new state belongs to
    public final Class<?> targetClass;
    public final ConnectionState state;
    
    /**
     * Create new event.
     * @param state State of connection
     * @param forClass Component class.
     */
    public ServiceConnectEvent(
    		final ConnectionState state, 
    		final Class<?> forClass){
        // Every instance shares one event name, so handlers tell them apart by state and
        // matchesClass.
        super(eventName);
        this.state = state;
        this.targetClass = forClass;
    }

    /**
     * Get current connection state
     * @return new connection state.
     */
    public ConnectionState getState() {
        return state;
    }
    
    /**
     * Determine whether the event related class is expected class.
     * @param clazz expected class.
     */
    public boolean matchesClass(final Class<?> clazz) {
    	// Compares by class name rather than identity, so same-named classes from different
    	// loaders match. A null target matches nothing, and a null clazz throws when a target is
    	// set.
    	return targetClass != null && 
    			targetClass.getName().equals(clazz.getName());
    }
}
