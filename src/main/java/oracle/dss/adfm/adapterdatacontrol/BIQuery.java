package oracle.dss.adfm.adapterdatacontrol;

import java.io.IOException;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import oracle.dss.adfm.bimodel.Member;
import oracle.dss.selection.dataFilter.BaseDataFilter;
import oracle.dss.selection.dataFilter.DataFilter;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;
import oracle.dss.util.QDR;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A query of the BI data control. Its edges (0 columns, 1 rows, 2 page) are lists of layers, each a
 * dimension's members; an edge's slices are the product of its layers' members, outer layer first.
 * A cell sums a measure over the SALES rows under its members.
 */
public class BIQuery implements DataAccess, DataDirector, Serializable
{
    private static final String MEASURES = "Measures";

    private BIDatacontrol m_datacontrol;
    private String m_name;
    private List<List<List<Member>>> m_edges = new ArrayList<List<List<Member>>>();
    private String m_sortDimension = null;
    private String m_sortMeasure = null;
    private boolean m_sortDescending = false;
    private String m_parameterDimension = null;
    /**
     * Null until the first execute; getValue and a measure sort read it, so execute must run
     * first.
     */
    private transient List<Map<String, Object>> m_rows = null;

    /**
     * Lays the query out from its definition: edge elements holding layer elements (dimension, and
     * level or member keys), an optional sort element and an optional parameter element.
     *
     * @param datacontrol the data control
     * @param name the query's name
     * @param definition the query definition
     */
    public BIQuery(BIDatacontrol datacontrol, String name, Element definition) {
        m_datacontrol = datacontrol;
        m_name = name;
        Map<String, Member> metadata = metadata();
        NodeList edges = definition.getElementsByTagName("edge");
        for (int e = 0; e < edges.getLength(); e++) {
            List<List<Member>> layers = new ArrayList<List<Member>>();
            NodeList layerElements = ((Element)edges.item(e)).getElementsByTagName("layer");
            for (int l = 0; l < layerElements.getLength(); l++) {
                Element layer = (Element)layerElements.item(l);
                String dimension = layer.getAttribute("dimension");
                List<Member> members = new ArrayList<Member>();
                if (layer.hasAttribute("members")) {
                    for (String key : layer.getAttribute("members").split(",")) {
                        members.add(metadata.get(dimension + "." + key.trim()));
                    }
                }
                else {
                    for (Member member : metadata.values()) {
                        if (member.getDimension().equals(dimension) && member.getLevel().equals(layer.getAttribute("level"))) {
                            members.add(member);
                        }
                    }
                }
                layers.add(members);
            }
            m_edges.add(layers);
        }
        Element sort = (Element)definition.getElementsByTagName("sort").item(0);
        if (sort != null) {
            m_sortDimension = sort.getAttribute("dimension");
            m_sortMeasure = sort.hasAttribute("measure") ? sort.getAttribute("measure") : null;
            m_sortDescending = "descending".equals(sort.getAttribute("direction"));
        }
        Element parameter = (Element)definition.getElementsByTagName("parameter").item(0);
        if (parameter != null) {
            m_parameterDimension = parameter.getAttribute("dimension");
        }
    }

    /**
     * Reads the SALES rows that pass the data filters, then sorts the layers of the sort dimension.
     */
    void execute() {
        // Rows are gathered locally, so a failed read leaves the previous rows in place.
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        try {
            for (Map<String, Object> row : m_datacontrol.getAppModel().readSales()) {
                if (passesFilters(row)) {
                    rows.add(row);
                }
            }
        }
        catch (IOException | SQLException e) {
            throw new IllegalStateException("Cannot execute query " + m_name, e);
        }
        // Must be set before sorting, since a measure sort totals over these rows.
        m_rows = rows;
        if (m_sortDimension != null) {
            Comparator<Member> order = m_sortMeasure == null ? Comparator.comparing(Member::getLabel) :
                Comparator.comparing((Member m) -> total(m), Comparator.nullsFirst(Comparator.naturalOrder()));
            // Every layer of the sort dimension, on any edge, is sorted in place, drilled members
            // included.
            for (List<Member> layer : layers(m_sortDimension)) {
                // Reversing the whole comparator also moves null totals to the end when
                // descending.
                layer.sort(m_sortDescending ? order.reversed() : order);
            }
        }
    }

    /**
     * Replaces the members of the parameter dimension's layer by the members with the given labels.
     *
     * @param labels the labels
     */
    void setParameterValues(List labels) {
        for (List<Member> layer : layers(m_parameterDimension)) {
            // If no label matches, the layer stays empty, and layers() no longer finds it
            // afterwards.
            layer.clear();
            for (Member member : metadata().values()) {
                if (member.getDimension().equals(m_parameterDimension) && labels.contains(member.getLabel())) {
                    layer.add(member);
                }
            }
        }
    }

    public int getEdgeCount() {
        return m_edges.size();
    }

    public int getEdgeExtent(int edge) {
        // Layers of 2 and 3 members give 6 slices; an edge with no layers gives 1, an empty layer
        // 0.
        int extent = 1;
        for (List<Member> layer : m_edges.get(edge)) {
            extent *= layer.size();
        }
        return extent;
    }

    public int getLayerCount(int edge) {
        return m_edges.get(edge).size();
    }

    /**
     * @param type label, value (Dimension.key), rawvalue (the key) or drillParentShortName (the parent's
     *             label); with properties off, only label and value answer
     */
    public Object getMemberMetadata(int edge, int layer, int slice, String type) {
        Member member = member(edge, layer, slice);
        if ("label".equals(type)) {
            return member.getLabel();
        }
        if ("value".equals(type)) {
            return member.getValue();
        }
        if (m_datacontrol.isPropertiesOff()) {
            return null;
        }
        if ("rawvalue".equals(type)) {
            return member.getKey();
        }
        if ("drillParentShortName".equals(type)) {
            return member.getParent() == null ? null : member.getParent().getLabel();
        }
        return null;
    }

    /**
     * @return the sum over the rows under the cell's members, or null when there are none
     */
    public Object getValue(int row, int column, String type) {
        return sum(cellMembers(row, column));
    }

    public QDR getValueQDR(int row, int column, int flags) {
        return qdr(cellMembers(row, column));
    }

    public QDR getSliceQDR(int edge, int slice, int flags) {
        return qdr(sliceMembers(edge, slice));
    }

    /**
     * @param startSlices null: each edge is searched from its first slice
     * @param endSlices null: each edge is searched to its last slice
     * @return for each edge, the first slice whose members all stand in the QDR, or -1
     */
    public int[] getSlicesFromQDR(QDR qdr, int[] startSlices, int[] endSlices) {
        int[] slices = new int[getEdgeCount()];
        Arrays.fill(slices, -1);
        for (int edge = 0; edge < slices.length; edge++) {
            for (int slice = 0; slice < getEdgeExtent(edge) && slices[edge] < 0; slice++) {
                boolean found = true;
                for (Member member : sliceMembers(edge, slice)) {
                    found &= member.getValue().equals(qdr.getDimMember(member.getDimension()));
                }
                slices[edge] = found ? slice : -1;
            }
        }
        return slices;
    }

    /**
     * The query holds no cursor open: its rows are read whole on each execution.
     */
    public void release() {
    }

    /**
     * Drill flag 16 drills back (the member and its siblings shown give way to their parent), flag 1
     * replaces the member by its children, else the member is expanded (its children inserted after it)
     * or, when expanded, collapsed.
     *
     * @return false, changing nothing, when there is no parent to drill back to or no child to drill to
     */
    public boolean drill(int edge, int layer, int slice, int flags) {
        List<Member> members = m_edges.get(edge).get(layer);
        Member member = member(edge, layer, slice);
        int index = members.indexOf(member);
        if ((flags & DRILL_BACK) != 0) {
            Member parent = member.getParent();
            if (parent == null) {
                return false;
            }
            // The parent contains the member itself, so at least one entry goes and first ends at
            // the lowest index removed.
            int first = members.size();
            // Walking backward keeps unvisited indexes valid. Every descendant of the parent goes,
            // not only its children: [A, A1, A2, B] drilled back from A1 gives [A, B].
            for (int i = members.size() - 1; i >= 0; i--) {
                if (parent.contains(members.get(i))) {
                    members.remove(i);
                    first = i;
                }
            }
            members.add(first, parent);
        }
        else if (member.getChildren().isEmpty()) {
            return false;
        }
        else if ((flags & DRILL_REPLACE) != 0) {
            members.remove(index);
            members.addAll(index, member.getChildren());
        }
        else if (index + 1 < members.size() && member.equals(members.get(index + 1).getParent())) {
            // Collapsing removes every following descendant, including grandchildren from a
            // further expand.
            while (index + 1 < members.size() && member.contains(members.get(index + 1))) {
                members.remove(index + 1);
            }
        }
        else {
            // Expanding A in [A, B] with children A1, A2 gives [A, A1, A2, B].
            members.addAll(index + 1, member.getChildren());
        }
        return true;
    }

    /**
     * Flag 1 swaps the two layers, 2 moves the from layer before the to layer, 3 after it.
     */
    public boolean pivot(int fromEdge, int toEdge, int fromLayer, int toLayer, int flags) {
        List<List<Member>> from = m_edges.get(fromEdge);
        List<List<Member>> to = m_edges.get(toEdge);
        List<Member> moving = from.get(fromLayer);
        List<Member> target = to.get(toLayer);
        // Any flag but 1 and 3 moves the layer before the target; layers may cross edges.
        if (flags == PIVOT_SWAP) {
            from.set(fromLayer, target);
            to.set(toLayer, moving);
        }
        else {
            // Removing first lets indexOf find the target's current place: moving X after Z in [X,
            // Y, Z] gives [Y, Z], then [Y, Z, X].
            from.remove(fromLayer);
            to.add(to.indexOf(target) + (flags == PIVOT_AFTER ? 1 : 0), moving);
        }
        return true;
    }

    private Map<String, Member> metadata() {
        return m_datacontrol.getAppModel().getMetadataManager();
    }

    private List<List<Member>> layers(String dimension) {
        List<List<Member>> layers = new ArrayList<List<Member>>();
        for (List<List<Member>> edge : m_edges) {
            for (List<Member> layer : edge) {
                // A layer's dimension is read from its first member, so an empty layer is never
                // found.
                if (!layer.isEmpty() && layer.get(0).getDimension().equals(dimension)) {
                    layers.add(layer);
                }
            }
        }
        return layers;
    }

    private Member member(int edge, int layer, int slice) {
        List<List<Member>> layers = m_edges.get(edge);
        List<Member> members = layers.get(layer);
        if (slice < 0 || slice >= getEdgeExtent(edge)) {
            throw new IndexOutOfBoundsException("Slice " + slice + " is not on edge " + edge);
        }
        // Product of the sizes of the layers inside this one. With sizes [2, 3], slice 4 gives
        // 4/3%2 = 1 on layer 0 and 4/1%3 = 1 on layer 1.
        int inner = 1;
        for (int l = layers.size() - 1; l > layer; l--) {
            inner *= layers.get(l).size();
        }
        return members.get(slice / inner % members.size());
    }

    private List<Member> sliceMembers(int edge, int slice) {
        List<Member> members = new ArrayList<Member>();
        for (int layer = 0; layer < getLayerCount(edge); layer++) {
            members.add(member(edge, layer, slice));
        }
        return members;
    }

    private List<Member> cellMembers(int row, int column) {
        List<Member> members = sliceMembers(0, column);
        members.addAll(sliceMembers(1, row));
        if (getEdgeCount() > 2) {
            members.addAll(sliceMembers(2, 0));
        }
        return members;
    }

    private QDR qdr(List<Member> members) {
        QDR qdr = new QDR();
        for (Member member : members) {
            qdr.addDimMemberPair(member.getDimension(), member.getValue());
        }
        return qdr;
    }

    private Integer total(Member member) {
        return sum(Arrays.asList(member, metadata().get(MEASURES + "." + m_sortMeasure)));
    }

    private Integer sum(List<Member> cell) {
        String measure = null;
        for (Member member : cell) {
            if (MEASURES.equals(member.getDimension())) {
                measure = member.getKey();
            }
        }
        // Null, not 0, when no row lies under the cell, so an empty cell differs from a zero
        // total.
        Integer total = null;
        rows:
        for (Map<String, Object> row : m_rows) {
            for (Member member : cell) {
                // A row counts when, for each non-measure dimension, its leaf member lies under
                // the cell's member.
                if (!MEASURES.equals(member.getDimension()) && !member.contains((Member)row.get(member.getDimension()))) {
                    continue rows;
                }
            }
            // intValue drops any fraction: a stored 2.7 adds 2.
            total = (total == null ? 0 : total) + ((Number)row.get(measure)).intValue();
        }
        return total;
    }

    private boolean passesFilters(Map<String, Object> row) {
        BaseDataFilter[] filters = m_datacontrol.getDataFilters(m_name, null);
        for (int i = 0; filters != null && i < filters.length; i++) {
            DataFilter filter = (DataFilter)filters[i];
            // The limit of 3 keeps further dots in the level: "BIBDEMO.Geography.Countries/Areas"
            // gives dimension Geography, level Countries/Areas.
            String[] item = filter.getItem().split("\\.", 3);
            Member member = (Member)row.get(item[1]);
            // Walks up from the row's leaf to the filter's level; with no ancestor there, the row
            // is dropped.
            while (member != null && !member.getLevel().equals(item[2])) {
                member = member.getParent();
            }
            boolean kept = false;
            // Matching any value's prefix keeps the row, case-sensitively; every filter must keep
            // it, and no values drops it.
            for (Object value : filter.getCmpValues()) {
                kept |= member != null && member.getLabel().startsWith((String)value);
            }
            if (!kept) {
                return false;
            }
        }
        return true;
    }
}
