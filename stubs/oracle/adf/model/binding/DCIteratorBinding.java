// Stand-in for the ADF Model class of the same name: runs the query its definition binds.
package oracle.adf.model.binding;

import java.util.List;

import org.w3c.dom.Element;

/**
 * Executes the query named by its Binds attribute on the data control named by its DataControl attribute.
 */
public class DCIteratorBinding
{
    private DCBindingContainer m_container;
    private DCDefBase m_def;
    private Element m_queryDefinition = null;
    private Object m_result = null;

    public DCIteratorBinding(DCBindingContainer container, DCDefBase def) {
        m_container = container;
        m_def = def;
    }

    public DCDataControl getDataControl() {
        return m_container.getBindingContext().findDataControl(m_def.getAttribute("DataControl"));
    }

    /**
     * @param queryDefinition the query definition, used when the query is first created
     * @return the executed query, executed now if it is not yet
     */
    public Object getResult(Element queryDefinition) {
        if (m_result == null) {
            m_queryDefinition = queryDefinition;
            refresh();
        }
        return m_result;
    }

    /**
     * Drops the executed result: the next use executes again.
     */
    public void clearForRecreate() {
        m_result = null;
    }

    /**
     * Runs an operation on the query.
     */
    public void invokeOperation(String operation, List params) {
        getDataControl().getAdaptedDC().invokeOperation(m_def.getAttribute("Binds"), operation, params);
    }

    void refresh() {
        if (m_queryDefinition != null) {
            m_result = getDataControl().getAdaptedDC().invokeIteratorBinding(m_def.getAttribute("Binds"), m_queryDefinition);
        }
    }
}
