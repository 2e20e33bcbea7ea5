/*
 * Lists the devices found by a network search. Each row shows the item's index followed by eleven
 * values read from its getMulticast() object, such as MAC, DHCP, IP, mask, gateway, ports, mode,
 * connection state and device type. The caller supplies the list and can swap it with notifyData,
 * which redraws every row.
 */
package com.zalratec.demo_x.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.demo_x.R;
import com.zalratec.demo_x.entity.DeviceSearchInfo;
import com.zalratec.demo_x.util.DoubleClickListener;

import java.util.List;

public class DeviceSearchAdapter extends RecyclerView.Adapter<DeviceSearchAdapter.ViewHolder> {
    /**
     * Held by reference; the list the adapter reads is the caller's list, so changes made to it
     * need a notify call before they show on screen.
     */
    private List<DeviceSearchInfo> devSearchList;

    /**
     * Looks up the twelve text views once per inflated row, so binding does not search the view
     * tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView sea_index;
        TextView sea_mac;
        TextView sea_dhcp;
        TextView sea_host_server_ip;
        TextView sea_mask;
        TextView sea_gateway;
        TextView sea_host_server_port;
        TextView sea_remote_ip;
        TextView sea_remote_port;
        TextView sea_mode;
        TextView sea_net_state;
        TextView deviceType;

        public ViewHolder(View view) {
            super(view);
            sea_index = view.findViewById(R.id.sea_index);
            sea_mac = view.findViewById(R.id.sea_mac);
            sea_dhcp = view.findViewById(R.id.sea_dhcp);
            sea_host_server_ip = view.findViewById(R.id.sea_host_server_ip);
            sea_mask = view.findViewById(R.id.sea_mask);
            sea_gateway = view.findViewById(R.id.sea_gateway);
            sea_host_server_port = view.findViewById(R.id.sea_host_server_port);
            sea_remote_ip = view.findViewById(R.id.sea_remote_ip);
            sea_remote_port = view.findViewById(R.id.sea_remote_port);
            sea_mode = view.findViewById(R.id.sea_mode);
            sea_net_state = view.findViewById(R.id.sea_net_state);
            deviceType = view.findViewById(R.id.deviceType);
        }
    }

    public DeviceSearchAdapter(List<DeviceSearchInfo> list) {
        devSearchList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so that RecyclerView adds the row to the list itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_search_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                DeviceSearchInfo deviceSearchInfo = devSearchList.get(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every cell except the index reads from getMulticast(), which must therefore be non-null
        // for each bound item.
        DeviceSearchInfo deviceSearchInfo = devSearchList.get(position);


        // Appending "" turns the index into text; an index of 3 shows as "3".
        holder.sea_index.setText(deviceSearchInfo.getIndex() + "");
        holder.sea_mac.setText(deviceSearchInfo.getMulticast().getMac());
        holder.sea_dhcp.setText(deviceSearchInfo.getMulticast().getDhcp());
        holder.sea_host_server_ip.setText(deviceSearchInfo.getMulticast().getIp());
        holder.sea_mask.setText(deviceSearchInfo.getMulticast().getMask());
        holder.sea_gateway.setText(deviceSearchInfo.getMulticast().getGateway());
        holder.sea_host_server_port.setText(deviceSearchInfo.getMulticast().getServerPort());
        holder.sea_remote_ip.setText(deviceSearchInfo.getMulticast().getRemoteIP());
        holder.sea_remote_port.setText(deviceSearchInfo.getMulticast().getRemotePort());
        holder.sea_mode.setText(deviceSearchInfo.getMulticast().getWorkingMode());
        holder.sea_net_state.setText(deviceSearchInfo.getMulticast().getConnectMode());
        holder.deviceType.setText(deviceSearchInfo.getMulticast().getDeviceType());
    }

    @Override
    public int getItemCount() {
        return devSearchList.size();
    }

    /**
     * A null list is ignored and the current data stays. Otherwise the new list replaces the old
     * one and every row is rebound, since no finer change is reported.
     */
    public void notifyData(List<DeviceSearchInfo> list) {
        if (list != null) {
            devSearchList = list;
            notifyDataSetChanged();
        }
    }


}
