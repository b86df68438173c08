// Stand-in for the ADF Faces class of the same name: the definitions of the uimodel namespace.
package oracle.adfinternal.view.faces.model.binding;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCDefBase;
import oracle.adf.model.binding.DCDefinitionFactory;
import oracle.adf.model.binding.DCIteratorBinding;

import org.w3c.dom.Element;

/**
 * Makes the definitions of iterator, list and action elements.
 */
public class FacesBindingDefFactoryImpl implements DCDefinitionFactory
{
    public DCDefBase createDefinition(Element element) {
        if ("list".equals(element.getLocalName())) {
            return new FacesCtrlListDef(element);
        }
        if ("action".equals(element.getLocalName())) {
            return new DCDefBase(element) {
                public Object createBinding(DCBindingContainer container) {
                    return new FacesCtrlActionBinding(container, this);
                }
            };
        }
        return new DCDefBase(element) {
            public Object createBinding(DCBindingContainer container) {
                return new DCIteratorBinding(container, this);
            }
        };
    }
}
