package app.event;

import com.liulishuo.filedownloader.util.FileDownloadLog;

/**
 * Basic event object, with event name, handle interface...
 *
 */
public abstract class NamedEvent {
    // event name, mandatory.
    public final String name;
    
    /**
     * Action, if available, will run after the event handled.
     */
    public Runnable action = null;

    /**
     * Get event name
     */
    public final String getName() {
        return name;
    }

    /**
     * Constructor with name only
     * @param name The name of NamedEvent.
     */
    public NamedEvent(final String name) {
        // The name is stored as given, including null.
        this.name = name;
    }
    
    /**
     * Constructor with name; when the flag is set, only a notice is logged.
     */
    public NamedEvent(final String name, final boolean unused) {
    	this.name = name;
    	// The flag only adds a log line; otherwise this behaves like the name-only constructor.
    	if (unused) {
    		FileDownloadLog.i(this, "do not handle ORDER any more, %s", name);
    	}
    }
}
