// Stand-in for the ADF Model class of the same name: the definition of a binding in a page definition.
package oracle.adf.model.binding;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * A binding's definition: its page definition element, whose attributes it answers, and a property map.
 */
public abstract class DCDefBase
{
    private Element m_element;
    private Map<String, Object> m_properties = new HashMap<String, Object>();

    protected DCDefBase(Element element) {
        m_element = element;
    }

    public Element getElement() {
        return m_element;
    }

    public String getAttribute(String name) {
        return m_element.getAttribute(name);
    }

    public void setProperty(String name, Object value) {
        m_properties.put(name, value);
    }

    /**
     * Creates the binding this definition describes.
     *
     * @param container the container the binding belongs to
     * @return a DCIteratorBinding or a DCControlBinding
     */
    public abstract Object createBinding(DCBindingContainer container);
}
