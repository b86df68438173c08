// Stand-in for the BI Beans class of the same name: compares the members of a level with values.
package oracle.dss.selection.dataFilter;

import java.util.Vector;

/**
 * Keeps the data whose member at the item's level compares with the values by the operator.
 */
public class DataFilter extends BaseDataFilter
{
    /** The comparison operator: the member's label begins with one of the values. */
    public static final int CMP_BEGINS_WITH = 7;

    private String m_item = null;
    private int m_cmpOperator = 0;
    private Vector m_cmpValues = new Vector();

    public String getItem() {
        return m_item;
    }

    public void setItem(String item) {
        m_item = item;
    }

    public int getCmpOperator() {
        return m_cmpOperator;
    }

    public void setCmpOperator(int cmpOperator) {
        m_cmpOperator = cmpOperator;
    }

    public Vector getCmpValues() {
        return m_cmpValues;
    }

    public void setCmpValues(Vector cmpValues) {
        m_cmpValues = cmpValues;
    }

    @Override
    public String toString() {
        return "DataFilter: item=" + m_item + ", operator=" + m_cmpOperator + ", values=" + m_cmpValues;
    }
}
