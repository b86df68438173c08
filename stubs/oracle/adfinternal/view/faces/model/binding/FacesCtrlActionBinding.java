// Stand-in for the ADF Faces class of the same name: an action binding.
package oracle.adfinternal.view.faces.model.binding;

import java.util.List;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCControlBinding;
import oracle.adf.model.binding.DCDefBase;

/**
 * Runs the operation its id names (executeWithParams, refresh) on its iterator's query.
 */
public class FacesCtrlActionBinding extends DCControlBinding
{
    private List m_params = null;

    public FacesCtrlActionBinding(DCBindingContainer container, DCDefBase def) {
        super(container, def);
    }

    public void setParams(List params) {
        m_params = params;
    }

    public void invoke() {
        getIteratorBinding().invokeOperation(getDef().getAttribute("id"), m_params);
    }
}
