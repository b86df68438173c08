// Stand-in for the ADF class of the same name: the context of the current request.
package oracle.adf.share;

import java.util.Map;

/**
 * The context that the bindings run in; one is current at a time.
 */
public abstract class ADFContext
{
    private static ADFContext s_current = null;

    /**
     * @return the current context
     */
    public static ADFContext getCurrent() {
        return s_current;
    }

    /**
     * Makes this context the current one.
     */
    public void setAsCurrent() {
        s_current = this;
    }

    /**
     * Stops this context being the current one.
     */
    public void removeAsCurrent() {
        if (s_current == this) {
            s_current = null;
        }
    }

    protected abstract Environment loadEnvironment();

    public abstract int getContextType();

    public abstract Map<String, Object> getViewScope();
}
