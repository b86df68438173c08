// Stand-in for the ADF Faces class of the same name: a list binding.
package oracle.adfinternal.view.faces.model.binding;

import java.util.ArrayList;
import java.util.List;

import javax.faces.model.SelectItem;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCControlBinding;
import oracle.adf.model.binding.DCDefBase;
import oracle.dss.util.DataAccess;

/**
 * Lists the members on the column edge of its query.
 */
public class FacesCtrlListBinding extends DCControlBinding
{
    public FacesCtrlListBinding(DCBindingContainer container, DCDefBase def) {
        super(container, def);
    }

    /**
     * @return a SelectItem for each member, its value and its label
     */
    public List<SelectItem> getItems() {
        DataAccess da = (DataAccess)getResult();
        List<SelectItem> items = new ArrayList<SelectItem>();
        for (int i = 0; i < da.getEdgeExtent(0); i++) {
            items.add(new SelectItem(da.getMemberMetadata(0, 0, i, "value"), (String)da.getMemberMetadata(0, 0, i, "label")));
        }
        return items;
    }
}
