// Stand-in for the ADF Faces DVT class of the same name: the definition of a BI binding.
package oracle.adfinternal.view.faces.dvt.model.binding.graph;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCDefBase;

import org.w3c.dom.Element;

/**
 * Defines a BI binding; its element holds the query definition.
 */
public class FacesGraphBindingDef extends DCDefBase
{
    public FacesGraphBindingDef(Element element) {
        super(element);
    }

    public Object createBinding(DCBindingContainer container) {
        return new FacesGraphBinding(container, this);
    }
}
