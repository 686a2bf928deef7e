package norrerel.comparch.cl.cam.ac.uk;

/**
 * Maintains some debugging context (i.e. where in the input stream the language elements came from) for output
 * generation, or additional error/warning generation.
 */
public class DebugToken<T> {

	protected String region;
	protected String name;
	protected T payload;

	protected DebugToken(T payload, String name, String region) {
		this.name = name;
		this.region = region;
		this.payload = payload;
	}

    @Override
    public String toString() {
    	// Only the name is printed; region and payload are left out of the text form.
    	return this.name;
    }

}
