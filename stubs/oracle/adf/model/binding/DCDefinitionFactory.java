// Stand-in for ADF Model's definition factories: makes the definitions of one XML namespace.
package oracle.adf.model.binding;

import org.w3c.dom.Element;

/**
 * Creates binding definitions from the page definition elements of one namespace.
 */
public interface DCDefinitionFactory
{
    DCDefBase createDefinition(Element element);
}
