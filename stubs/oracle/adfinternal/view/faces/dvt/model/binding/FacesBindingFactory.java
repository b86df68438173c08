// Stand-in for the ADF Faces DVT class of the same name: the definitions of the dvt namespace.
package oracle.adfinternal.view.faces.dvt.model.binding;

import oracle.adf.model.binding.DCDefBase;
import oracle.adf.model.binding.DCDefinitionFactory;
import oracle.adfinternal.view.faces.dvt.model.binding.graph.FacesGraphBindingDef;

import org.w3c.dom.Element;

/**
 * Makes the definition of a BI binding element.
 */
public class FacesBindingFactory implements DCDefinitionFactory
{
    public DCDefBase createDefinition(Element element) {
        return new FacesGraphBindingDef(element);
    }
}
