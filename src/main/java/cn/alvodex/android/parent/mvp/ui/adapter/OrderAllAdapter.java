/*
 * Backs a recycler list of order rows. The constructor loads a combo catalogue from a JSON
 * resource once, and each row it creates gets that same list so it can map order codes to display
 * names.
 */
package cn.alvodex.android.parent.mvp.ui.adapter;

import android.view.ViewGroup;

import cn.alvodex.android.parent.model.OrderComboDetail;
import cn.alvodex.android.parent.mvp.ui.activity.OrderActivity;
import cn.alvodex.android.parent.mvp.ui.viewholder.OrderAllItem;
import cn.alvodex.android.parent.utils.ResourceU;
import cn.alvodex.android.parent.utils.GsonU;

import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.io.Serializable;
import java.util.List;

public class OrderAllAdapter extends RecyclerArrayAdapter<Serializable> {
    OrderActivity context;
    List<OrderComboDetail> orderComboDetails;

    public OrderAllAdapter(OrderActivity context) {
        super(context);
        this.context = context;

        // With no JSON the catalogue stays null. OrderAllItem checks for null before each lookup,
        // so rows then keep their fallback name.
        String comboJson = ResourceU.getOrderComboJson(context);
        if (comboJson == null)
            return;
        orderComboDetails = GsonU.Companion.convert(comboJson, new TypeToken<List<OrderComboDetail>>() {
        }.getType());
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderAllItem(context, parent, orderComboDetails);
    }

}
