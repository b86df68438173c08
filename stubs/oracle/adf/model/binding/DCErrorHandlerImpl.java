// Stand-in for the ADF Model class of the same name: the error handler of a binding context.
package oracle.adf.model.binding;

/**
 * Handles the errors of a binding context.
 */
public class DCErrorHandlerImpl
{
    private boolean m_throwErrors;

    public DCErrorHandlerImpl(boolean throwErrors) {
        m_throwErrors = throwErrors;
    }
}
