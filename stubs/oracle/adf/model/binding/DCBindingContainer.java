// Stand-in for the ADF Model class of the same name: the iterators and control bindings of a page definition.
package oracle.adf.model.binding;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.model.BindingContext;

/**
 * Holds the iterator and control bindings built from a page definition's definitions.
 */
public class DCBindingContainer
{
    private BindingContext m_ctx;
    private Map<String, DCIteratorBinding> m_iterators = new LinkedHashMap<String, DCIteratorBinding>();
    private Map<String, DCControlBinding> m_controls = new HashMap<String, DCControlBinding>();
    private boolean m_releaseOnEndRequest = true;

    public DCBindingContainer(BindingContext ctx, List<DCDefBase> definitions) {
        m_ctx = ctx;
        for (DCDefBase def : definitions) {
            Object binding = def.createBinding(this);
            if (binding instanceof DCIteratorBinding) {
                m_iterators.put(def.getAttribute("id"), (DCIteratorBinding)binding);
            }
            else {
                m_controls.put(def.getAttribute("id"), (DCControlBinding)binding);
            }
        }
    }

    public BindingContext getBindingContext() {
        return m_ctx;
    }

    /**
     * @return the data control of the first iterator
     */
    public DCDataControl getDataControl() {
        return m_iterators.values().iterator().next().getDataControl();
    }

    public DCIteratorBinding findIteratorBinding(String id) {
        return m_iterators.get(id);
    }

    public DCControlBinding findCtrlBinding(String id) {
        return m_controls.get(id);
    }

    public boolean isReleaseOnEndRequest() {
        return m_releaseOnEndRequest;
    }

    public void setReleaseOnEndRequest(boolean release) {
        m_releaseOnEndRequest = release;
    }

    /**
     * Re-executes the iterators that have executed.
     *
     * @param flags the refresh flags; every refresh re-executes
     */
    public void refresh(int flags) {
        for (DCIteratorBinding iterator : m_iterators.values()) {
            iterator.refresh();
        }
    }
}
