package oracle.dss.adfm.bimodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A member of a BIBDEMO dimension, at one level of its hierarchy.
 */
public class Member implements Serializable
{
    private String m_dimension;
    private String m_level;
    private String m_key;
    private String m_label;
    private Member m_parent = null;
    private List<Member> m_children = new ArrayList<Member>();

    public Member(String dimension, String level, String key, String label) {
        m_dimension = dimension;
        m_level = level;
        m_key = key;
        m_label = label;
    }

    public String getDimension() {
        return m_dimension;
    }

    public String getLevel() {
        return m_level;
    }

    /**
     * @return the key as stored
     */
    public String getKey() {
        return m_key;
    }

    public String getLabel() {
        return m_label;
    }

    /**
     * @return the unique id, Dimension.key
     */
    public String getValue() {
        return m_dimension + "." + m_key;
    }

    public Member getParent() {
        return m_parent;
    }

    public List<Member> getChildren() {
        return m_children;
    }

    void setParent(Member parent) {
        m_parent = parent;
        // Children are filled only here; the member is never removed from a previous parent's
        // children.
        parent.m_children.add(this);
    }

    /**
     * @param member a member of the same dimension
     * @return whether the member is this one or lies under it
     */
    public boolean contains(Member member) {
        // Walks up from the given member, so a member contains itself.
        for (Member m = member; m != null; m = m.m_parent) {
            if (equals(m)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        // Equal by dimension and key alone; label, level and parent are ignored, as in hashCode.
        return other instanceof Member && getValue().equals(((Member)other).getValue());
    }

    @Override
    public int hashCode() {
        return getValue().hashCode();
    }
}
