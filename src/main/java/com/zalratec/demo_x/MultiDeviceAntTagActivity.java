/*
 * Lists the tags recorded for one antenna, using the list and antenna number passed in the
 * launching intent. onCreate binds the views, makes the toolbar's navigation button finish the
 * screen, and reads both extras. It then builds a vertical, divided RecyclerView whose adapter
 * renders each entry's index, EPC data and per-antenna count.
 */
package com.zalratec.demo_x;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.Serializable;
import java.util.List;

public class MultiDeviceAntTagActivity extends BaseActivity {
    /**
     * Filled from the "tag_list" extra in onCreate and given to the adapter as its backing data.
     */
    private List<MultiDeviceActivity.CabinetData> tagList;
    @BindView(R.id.multi_device_item_tags_listView)
    RecyclerView listView;

    @BindView(R.id.multi_device_item_ant_title)
    TextView title;
    TagAdapter tagAdapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_device_tags_dialog);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        Serializable serializable = getIntent().getSerializableExtra("tag_list");
        // Defaults to 0 when the extra is missing, so the title then reads "Ant0".
        int ant = getIntent().getIntExtra("ant_title", 0);
        title.setText("Ant" + ant);
        // Unchecked cast: a non-List extra throws here, while a List of other element types fails
        // only when the adapter reads an item.
        tagList = (List<MultiDeviceActivity.CabinetData>) serializable;
        initAdapter();

    }

    private void initAdapter() {
        tagAdapter = new TagAdapter(tagList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this
                , LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //添加Android自带的分割线
        listView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        listView.setLayoutManager(linearLayoutManager);
        listView.setAdapter(tagAdapter);
    }

    /**
     * Static, so it holds no reference to the activity; it only renders the list it is given.
     */
    static class TagAdapter extends BaseQuickAdapter<MultiDeviceActivity.CabinetData, BaseViewHolder> {


        public TagAdapter(List<MultiDeviceActivity.CabinetData> data) {
            super(R.layout.multi_device_tags_item, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, MultiDeviceActivity.CabinetData item) {
            helper.setText(R.id.multi_device_item_tags_index, "" + item.getIndex());
            helper.setText(R.id.multi_device_item_tags_epc, item.getData());
            // Shows the value stored in getAntNumMap under the entry's getFinalAnt key, turned
            // into text with String.valueOf.
            helper.setText(R.id.multi_device_item_tags_count, "" + String.valueOf(item.getAntNumMap().get(item.getFinalAnt())));
        }


    }
}
