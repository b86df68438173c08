// Stand-in for the ADF Model class of the same name: loads the cpx and the page definitions.
package oracle.jbo.uicli.mom;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCBindingContainerReference;
import oracle.adf.model.binding.DCDataControl;
import oracle.adf.model.binding.DCDefBase;
import oracle.adf.model.binding.DCDefinitionFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Loads the cpx into a binding context, and parses each page definition once, handing each binding
 * element to the definition factory registered for its namespace.
 */
public class JUMetaObjectManager
{
    private static final JUMetaObjectManager s_mom = new JUMetaObjectManager();

    private Map<String, DCDefinitionFactory> m_factories = new HashMap<String, DCDefinitionFactory>();
    private Map<String, List<DCDefBase>> m_definitions = new HashMap<String, List<DCDefBase>>();
    private BindingContext m_bindingContext = null;

    public static JUMetaObjectManager getJUMom() {
        return s_mom;
    }

    public void registerDefinitionFactory(String namespace, DCDefinitionFactory factory) {
        m_factories.put(namespace, factory);
    }

    /**
     * Puts a reference for each page usage of the cpx and each data control usage into the binding
     * context found under "_binding_Context", leaving the entries that are already there.
     *
     * @param name the cpx resource
     * @param params the application parameters
     */
    public static void loadCpx(String name, Map params) {
        BindingContext ctx = (BindingContext)params.get("_binding_Context");
        Element cpx = parse(name);
        NodeList pages = cpx.getElementsByTagName("page");
        for (int i = 0; i < pages.getLength(); i++) {
            Element page = (Element)pages.item(i);
            ctx.putIfAbsent(page.getAttribute("id"),
                            new DCBindingContainerReference(page.getAttribute("id"), page.getAttribute("path")));
        }
        NodeList dataControls = cpx.getElementsByTagName("dc");
        for (int i = 0; i < dataControls.getLength(); i++) {
            Element dc = (Element)dataControls.item(i);
            ctx.putIfAbsent(dc.getAttribute("id"), new DCDataControl(dc.getAttribute("id"), dc.getAttribute("ImplDef")));
        }
        s_mom.m_bindingContext = ctx;
    }

    /**
     * @param fullName the page definition's full name, such as pageDefs.graphPageDef
     * @return the definitions of its executables and bindings, in document order
     */
    public List<DCDefBase> getDefinitions(String fullName) {
        List<DCDefBase> definitions = m_definitions.get(fullName);
        if (definitions == null) {
            definitions = new ArrayList<DCDefBase>();
            for (Node section = parse(fullName.replace('.', '/') + ".xml").getFirstChild(); section != null;
                 section = section.getNextSibling()) {
                for (Node node = section.getFirstChild(); node != null; node = node.getNextSibling()) {
                    if (node instanceof Element) {
                        definitions.add(m_factories.get(node.getNamespaceURI()).createDefinition((Element)node));
                    }
                }
            }
            m_definitions.put(fullName, definitions);
        }
        return definitions;
    }

    public void removeAllDefinitions() {
        m_definitions.clear();
    }

    /**
     * Releases the data controls of the binding context the cpx was last loaded into.
     */
    public void releaseBindingContext() {
        if (m_bindingContext != null) {
            m_bindingContext.release();
            m_bindingContext = null;
        }
    }

    private static Element parse(String resource) {
        try (InputStream in = JUMetaObjectManager.class.getClassLoader().getResourceAsStream(resource)) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return factory.newDocumentBuilder().parse(in).getDocumentElement();
        }
        catch (Exception e) {
            throw new IllegalStateException("Cannot load " + resource, e);
        }
    }
}
