// Stand-in for the ADF Model class of the same name: a control binding that reads an iterator.
package oracle.adf.model.binding;

/**
 * A control binding of a container, reading the iterator its IterBinding attribute names.
 */
public abstract class DCControlBinding
{
    private DCBindingContainer m_container;
    private DCDefBase m_def;

    protected DCControlBinding(DCBindingContainer container, DCDefBase def) {
        m_container = container;
        m_def = def;
    }

    public DCDefBase getDef() {
        return m_def;
    }

    public DCIteratorBinding getIteratorBinding() {
        return m_container.findIteratorBinding(m_def.getAttribute("IterBinding"));
    }

    /**
     * @return the iterator's query, executed from this binding's definition if it is not yet
     */
    public Object getResult() {
        return getIteratorBinding().getResult(m_def.getElement());
    }
}
