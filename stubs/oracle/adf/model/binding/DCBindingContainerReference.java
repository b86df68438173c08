// Stand-in for the ADF Model class of the same name: names a page definition and builds its container.
package oracle.adf.model.binding;

import java.io.Serializable;

import oracle.adf.model.BindingContext;
import oracle.jbo.uicli.mom.JUMetaObjectManager;

/**
 * Refers to a page definition by its full name and holds its container while it is in use.
 */
public class DCBindingContainerReference implements Serializable
{
    private String m_id;
    private String m_fullName;
    private transient DCBindingContainer m_container = null;

    public DCBindingContainerReference(String id, String fullName) {
        m_id = id;
        m_fullName = fullName;
    }

    /**
     * @return the container, built on first use
     */
    public DCBindingContainer getBindingContainer(BindingContext ctx) {
        if (m_container == null) {
            m_container = new DCBindingContainer(ctx, JUMetaObjectManager.getJUMom().getDefinitions(m_fullName));
        }
        return m_container;
    }

    /**
     * Lets go of the container unless it is kept across requests.
     */
    public void endRequest() {
        if (m_container != null && m_container.isReleaseOnEndRequest()) {
            m_container = null;
        }
    }
}
