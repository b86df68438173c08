// Stand-in for the ADF Model class of the same name: holds the binding containers and data controls of an application.
package oracle.adf.model;

import java.util.HashMap;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCBindingContainerReference;
import oracle.adf.model.binding.DCDataControl;
import oracle.adf.model.binding.DCErrorHandlerImpl;
import oracle.adf.share.ADFContext;

/**
 * Maps page definition ids to container references and data control ids to data controls.
 */
public class BindingContext extends HashMap<String, Object>
{
    private transient DCErrorHandlerImpl m_errorHandler = null;

    public void setErrorHandler(DCErrorHandlerImpl errorHandler) {
        m_errorHandler = errorHandler;
    }

    /**
     * Starts a request.
     */
    public void beginRequest(ADFContext context, HashMap requestParams) {
    }

    /**
     * Ends a request: lets go of the containers that are released on end of request.
     */
    public void endRequest(ADFContext context, HashMap requestParams) {
        for (Object value : values()) {
            if (value instanceof DCBindingContainerReference) {
                ((DCBindingContainerReference)value).endRequest();
            }
        }
    }

    /**
     * @param id the page definition id
     * @return its binding container, built from its reference on first use, or null
     */
    public DCBindingContainer findBindingContainer(String id) {
        Object value = get(id);
        return value instanceof DCBindingContainerReference ?
               ((DCBindingContainerReference)value).getBindingContainer(this) : null;
    }

    /**
     * @param id the data control usage id
     * @return the data control
     */
    public DCDataControl findDataControl(String id) {
        return (DCDataControl)get(id);
    }

    /**
     * Releases the data controls.
     */
    public void release() {
        for (Object value : values()) {
            if (value instanceof DCDataControl) {
                ((DCDataControl)value).release();
            }
        }
    }
}
