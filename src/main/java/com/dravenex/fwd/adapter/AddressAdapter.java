/*
 * Backs an address list: getView inflates or reuses an address_item row, fills address, name,
 * phone and a status icon from the AddressVO at the position, then calls bindItemButtons to wire
 * edit, delete, select and set-default clicks to listener objects that get this adapter and the
 * position. The list comes from setAddresses and may be null, which gives zero rows. The isCart
 * flag is fixed at construction and decides which of the select and set-default buttons a row
 * shows. The holder field is shared state: getView sets it before calling bindItemButtons, which
 * reads it, so bindItemButtons must only run after getView has set holder for the same row.
 */
package com.dravenex.fwd.adapter;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.fwd.R;
import com.dravenex.fwd.activity.AddressActivity;
import com.dravenex.fwd.bean.AddressVO;

import java.util.List;

public class AddressAdapter extends BaseAdapter{

	AddressActivity activity;
	List addresses;
	private boolean isCart;
	AddressSelectListener listener;
	AddressListListener actionListener;
	private View convertView;
	
	/**
	 * Reads the shared holder field, so it relies on getView having just set holder for this row's
	 * view; the edit listener is instead found by id on the passed view.
	 */
	public void bindItemButtons(final int position, View view) {
		
		view.findViewById(R.id.adrs_item_edit).setOnClickListener(new AddressEditClickListener(this, position));
		holder.deleteButton.setOnClickListener(new DeleteAddressClickListener(this, position));
		// Only one of the two mode buttons stays visible, chosen by isCart.
		if (isCart) {
			holder.setDefaultButton.setVisibility(View.GONE);
		} else {
			holder.selectButton.setVisibility(View.GONE);
		}
		holder.selectButton.setOnClickListener(new SelectAddressClickListener(this, position));
		holder.setDefaultButton.setOnClickListener(new SetDefaultClickListener(this, position));
	}
	
	public AddressAdapter(AddressActivity activity, boolean isCart) {
		
		this.activity = activity;
		this.isCart = isCart;
	}
	
	AddressViewHolder holder = null;
	
	public AddressVO getAddressAt(int index) {
		
		return (AddressVO) addresses.get(index);
	}
	
	public void setActionListener(AddressListListener actionListener) {
		
		this.actionListener = actionListener;
	}

	public void setListener(AddressSelectListener listener) {
		this.listener = listener;
	}
	
	public void setAddresses(List addresses) {
		this.addresses = addresses;
	}

	@Override
	public int getCount() {
		
		return addresses == null ? 0 : addresses.size();
	}

	@Override
	public Object getItem(int position) {
		
		return getAddressAt(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The row view is kept in a field as well as returned; a new row gets a fresh holder
		// stored as its tag, while a recycled row gets its holder back from that tag.
		this.convertView = convertView;
		holder = null;
		if (null == this.convertView) {
			this.convertView = LayoutInflater.from(activity).inflate(R.layout.address_item, parent, false);
			holder = new AddressViewHolder();
			holder.editButton = (Button) this.convertView.findViewById(R.id.adrs_item_edit);
			holder.deleteButton = (Button) this.convertView.findViewById(R.id.adrs_item_del);
			holder.selectButton = (Button) this.convertView.findViewById(R.id.adrs_sy);
			holder.setDefaultButton = (Button) this.convertView.findViewById(R.id.adrs_mr);
			holder.confirmButton = (Button) this.convertView.findViewById(R.id.adrs_sub);
			holder.statusIcon = (ImageView) this.convertView.findViewById(R.id.addrs_mtrz);
			this.convertView.setTag(holder);
		}else {
			holder = (AddressViewHolder) this.convertView.getTag();
		}
		// These three text views are looked up on every call rather than only at inflation, so
		// they are filled for recycled rows as well as new ones.
		holder.addressView = (TextView) this.convertView.findViewById(R.id.adrs_item_dz);
		holder.nameView = (TextView) this.convertView.findViewById(R.id.adrs_item_person);
		holder.phoneView = (TextView) this.convertView.findViewById(R.id.adrs_item_phone);
		// TextView applies its filters inside setText, so a phone longer than 11 characters shows
		// only its first 11.
		holder.phoneView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11)});
		holder.addressView.setText(((AddressVO)addresses.get(position)).getAddress());
		holder.nameView.setText(((AddressVO)addresses.get(position)).getName());
		holder.phoneView.setText(((AddressVO)addresses.get(position)).getTel());
		// A status of "1", after trimming spaces, shows the icon; any other value hides it, and a
		// null status throws here.
		if (((AddressVO)addresses.get(position)).getStatus().trim().equals("1")) {
			holder.statusIcon.setVisibility(View.VISIBLE);
		}else {
			holder.statusIcon.setVisibility(View.GONE);
		}
		bindItemButtons(position, this.convertView);
		return this.convertView;
	}

}
