// Stand-in for the ADF Faces class of the same name: the definition of a list binding.
package oracle.adfinternal.view.faces.model.binding;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCDefBase;

import org.w3c.dom.Element;

/**
 * Defines a list binding; its element holds a one-edge query whose members are the list's items.
 */
public class FacesCtrlListDef extends DCDefBase
{
    public FacesCtrlListDef(Element element) {
        super(element);
    }

    public Object createBinding(DCBindingContainer container) {
        return new FacesCtrlListBinding(container, this);
    }
}
