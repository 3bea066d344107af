package app.event;

/** 
 * To handle and dispatch NamedEvent
 *
 */
public interface EventSink {
    
    /**
     * To handle events with specific event name
     * @param eventName The target event name.
     * @param eventHandler The handler to currently handle the event.
     * @return True to indicate success, false otherwise.
     */
    public boolean handle(final String eventName, final EventFilter eventHandler);

    /**
     * To handle events with specific event name
     * @param eventName The target event name.
     * @param eventFilter The event filter. 
     * @return true: Handled successfully. false: otherwise.
     */
    public boolean handleFor(final String eventName, final EventFilter eventFilter);
    
    /**
     * Used for filter (select) current event object, usually be used for 
     * classifying event with same event name.
     * @param event The event which will be handled.
     * @return True to indicate the event is accepted, false otherwise.
     */
    public boolean isAccepted(final NamedEvent event);
    
    /**
     * Dispatch an event
     * @param event The event to be dispatched.
     */
    public void dispatch(final NamedEvent event);
}
