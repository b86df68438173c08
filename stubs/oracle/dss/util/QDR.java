// Stand-in for the BI Beans class of the same name: a qualified data reference.
package oracle.dss.util;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

/**
 * A qualified data reference: the member value that each dimension is qualified by.
 */
public class QDR implements Serializable
{
    private Map<String, Object> m_dimMembers = new TreeMap<String, Object>();

    /**
     * Qualifies a dimension by a member.
     *
     * @param dimension the dimension
     * @param member the member's value
     */
    public void addDimMemberPair(String dimension, Object member) {
        m_dimMembers.put(dimension, member);
    }

    /**
     * @param dimension the dimension
     * @return the member that qualifies the dimension, or null
     */
    public Object getDimMember(String dimension) {
        return m_dimMembers.get(dimension);
    }

    @Override
    public String toString() {
        return "QDR" + m_dimMembers;
    }
}
