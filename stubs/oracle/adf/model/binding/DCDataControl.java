// Stand-in for the ADF Model class of the same name: a data control usage and the data control it adapts.
package oracle.adf.model.binding;

import java.io.Serializable;

import oracle.binding.DataControl;

/**
 * A data control usage of the cpx; creates its data control by class name, with the usage id, on first use.
 */
public class DCDataControl implements Serializable
{
    private String m_id;
    private String m_className;
    private DataControl m_adaptedDC = null;

    public DCDataControl(String id, String className) {
        m_id = id;
        m_className = className;
    }

    /**
     * @return the data control this usage adapts
     */
    public DataControl getAdaptedDC() {
        if (m_adaptedDC == null) {
            try {
                m_adaptedDC = (DataControl)Class.forName(m_className).getConstructor(String.class).newInstance(m_id);
            }
            catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create data control " + m_id, e);
            }
        }
        return m_adaptedDC;
    }

    public void release() {
        if (m_adaptedDC != null) {
            m_adaptedDC.release();
        }
    }
}
