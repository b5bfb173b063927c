/*
 * Drives the shopping-cart list and its running total. getView fills each shoplist_item row from a
 * Cart, computes the line subtotal and stores it on the cart, and attaches click listeners that
 * receive this adapter, so they can read and change carts, selectedCartIds, totalPrice and context
 * directly. selectAll, clearSelection and CartCheckClickListener keep totalPrice and
 * selectedCartIds in step with each cart's checked flag and write the formatted total into the
 * static ShopCarFragment.txtAllPrice view, so that view must exist before any of them runs.
 * Deletion goes through showDeleteDialog, whose confirm button starts a DeleteItemTask for the
 * row.
 */
package com.dravenex.fwd.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dravenex.fwd.R;
import com.dravenex.fwd.api.StringUtils;
import com.dravenex.fwd.bean.Cart;
import com.dravenex.fwd.fragment.ShopCarFragment;
import com.dravenex.fwd.callback.CarCheckListener;
import com.dravenex.fwd.callback.DeleteListener;
import com.dravenex.fwd.utils.UILoaderUtils;
import com.dravenex.fwd.view.ProgressDialogFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CartAdapter extends BaseAdapter {
   /**
    * Holds the caller's list, which may be null, so getCount and getCart check for null before
    * using it.
    */
   ArrayList carts;
   Context context;
   CarCheckListener cartChangeListener;
   DeleteListener checkListener;
   Dialog dialog;
   /**
    * Cart ids of checked rows; checking a row adds its id and unchecking removes it, and
    * getSelectedCartIds drops repeats when reading.
    */
   List selectedCartIds;
   /**
    * Holder of the row most recently bound by getView; it is reassigned on each call and only read
    * within that call.
    */
   private CartViewHolder viewHolder;

   public CartAdapter(Context paramContext, ArrayList paramArrayList, String paramString) {
      this.carts = new ArrayList();
      this.context = paramContext;
      this.carts = paramArrayList;
      this.selectedCartIds = new ArrayList();
      this.dialog = ProgressDialogFactory.create(paramContext);
   }

   /**
    * Sum of the subtotals of checked carts, changed by CartCheckClickListener as well as by
    * selectAll and clearSelection.
    */
   double totalPrice;

   public Cart getCart(int paramInt) {
      Cart localCart;
      // Returns null when the list is null or empty; for a non-empty list an index outside 0 to
      // size-1 throws from ArrayList.get.
      if ((this.carts != null) && (this.carts.size() != 0)) {
         localCart = (Cart) this.carts.get(paramInt);
      }
      else {
         localCart = null;
      }
      return localCart;
   }

   /**
    * Returns each selected id only once.
    */
   public List getSelectedCartIds() {
      // Keeps the first occurrence of each id in its original order; the contains check makes this
      // quadratic in the number of ids.
      ArrayList localArrayList = new ArrayList();
      Iterator localIterator = this.selectedCartIds.iterator();
      while (localIterator.hasNext()) {
         String str = (String) localIterator.next();
         if (!localArrayList.contains(str)) {
            localArrayList.add(str);
         }
      }
      return localArrayList;
   }

   public void setCheckListener(DeleteListener paramDeleteListener) {
      this.checkListener = paramDeleteListener;
   }

   public void setCartChangeListener(CarCheckListener paramCarCheckListener) {
      this.cartChangeListener = paramCarCheckListener;
   }

   /**
    * Rebuilds the total from zero as quantity times ds_price for every cart. Example: 2 x 9.5 plus
    * 1 x 3 gives 22.00. The selected ids are rebuilt from an empty list.
    */
   public void selectAll() {
      this.totalPrice = 0.0D;
      this.selectedCartIds.clear();
      Iterator localIterator = this.carts.iterator();
      while (localIterator.hasNext()) {
         Cart localCart = (Cart) localIterator.next();
         localCart.setChecked(true);
         // Number is parsed as an int and ds_price as a double, so an empty or non-numeric value
         // in either throws NumberFormatException and stops the loop with only the earlier carts
         // counted.
         this.totalPrice = (this.totalPrice + 1.0D * Integer.parseInt(localCart.getNumber()) * Double.parseDouble(localCart.getDs_price()));
         this.selectedCartIds.add(localCart.getCart_id());
      }
      DecimalFormat localDecimalFormat = new DecimalFormat("0.00");
      ShopCarFragment.txtAllPrice.setText(String.valueOf(localDecimalFormat.format(this.totalPrice)));
      notifyDataSetChanged();
   }

   public void showDeleteDialog(int paramInt) {
      // The dialog is shown before its content view is replaced with the dailog layout, and the
      // four text views are found only after that replacement, since they live in that layout.
      AlertDialog localAlertDialog = new AlertDialog.Builder(this.context).create();
      localAlertDialog.show();
      localAlertDialog.getWindow().setContentView(R.layout.dailog);
      TextView titleText = (TextView) localAlertDialog.findViewById(R.id.dialog_title);
      TextView contentText = (TextView) localAlertDialog.findViewById(R.id.dialog_content);
      TextView leftText = (TextView) localAlertDialog.findViewById(R.id.dialog_left);
      TextView rightText = (TextView) localAlertDialog.findViewById(R.id.dialog_right);
      titleText.setText("提示！");
      contentText.setText("是要删除此商品");
      leftText.setText("取消");
      rightText.setText("确认");
      // Cancel only closes the dialog; confirm closes it and starts deletion of the cart at
      // paramInt.
      leftText.setOnClickListener(new DialogDismissClickListener(this, localAlertDialog));
      rightText.setOnClickListener(new ConfirmCartDeleteListener(this, localAlertDialog, paramInt));
   }

   /**
    * Unchecks every cart and resets ids and total to zero, the inverse of selectAll; the total
    * label is set to the literal 0.00 rather than formatted.
    */
   public void clearSelection() {
      Iterator localIterator = this.carts.iterator();
      while (localIterator.hasNext()) {
         ((Cart) localIterator.next()).setChecked(false);
      }
      this.selectedCartIds.clear();
      this.totalPrice = 0.00D;
      ShopCarFragment.txtAllPrice.setText("0.00");
      notifyDataSetChanged();
   }

   public int getCount() {
      int i;
      if (this.carts == null) {
         i = 0;
      }
      else {
         i = this.carts.size();
      }
      return i;
   }

   public Object getItem(int paramInt) {
      return getCart(paramInt);
   }

   public long getItemId(int paramInt) {
      return paramInt;
   }

   public View getView(int position, View convertView, ViewGroup parent) {
		// A new row has its views looked up once and stored as the tag; a recycled row reuses that
		// holder, so every field below must be set on each call to overwrite the previous cart's
		// values.
		if (null == convertView) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.shoplist_item, parent, false);
			this.viewHolder = new CartViewHolder();
			this.viewHolder.titleText = (TextView) convertView.findViewById(R.id.shop_list_title);
			this.viewHolder.deliveryTimeText = (TextView) convertView.findViewById(R.id.shop_list_delytime);
			this.viewHolder.colorEdit = (EditText) convertView.findViewById(R.id.shop_list_lolor);
			this.viewHolder.sizeEdit = (EditText) convertView.findViewById(R.id.shop_list_size);
			this.viewHolder.numberText = (TextView) convertView.findViewById(R.id.shop_list_number);
			this.viewHolder.priceText = (TextView) convertView.findViewById(R.id.shop_list_price);
			this.viewHolder.listPriceText =  (TextView) convertView.findViewById(R.id.shop_list_oldprice);
			this.viewHolder.subtotalText = (TextView) convertView.findViewById(R.id.shop_list_dsprice);
			this.viewHolder.weightText = (TextView) convertView.findViewById(R.id.shop_list_weight);
			this.viewHolder.freightText = (TextView) convertView.findViewById(R.id.shop_list_tranprice);
			this.viewHolder.dutyText = (TextView) convertView.findViewById(R.id.shop_list_guans);
			this.viewHolder.consumptionTaxText = (TextView) convertView.findViewById(R.id.shop_list_xfs);
			this.viewHolder.selectCheck = (CheckBox) convertView.findViewById(R.id.shop_list_select);
			this.viewHolder.supplyIcon = (ImageView) convertView.findViewById(R.id.shop_list_suppl_pic);
			this.viewHolder.picView = (ImageView) convertView.findViewById(R.id.shop_list_pic);
			this.viewHolder.editButton = (Button) convertView.findViewById(R.id.shop_list_editBtn);
			this.viewHolder.deleteButton = (Button) convertView.findViewById(R.id.sp_list_delte_button);
			this.viewHolder.allPriceText = (TextView) convertView.findViewById(R.id.shop_list_allprice);
			this.viewHolder.lessButton = (Button) convertView.findViewById(R.id.shop_list_number_less);
			this.viewHolder.addButton = (Button) convertView.findViewById(R.id.shop_list_number_add);
			this.viewHolder.imgDeleteButton = (Button) convertView.findViewById(R.id.shop_list_imgDelBtn);
			convertView.setTag(this.viewHolder);
		} else {
			this.viewHolder = (CartViewHolder) convertView.getTag();
		}
		Cart cart = (Cart) this.carts.get(position);
		// An empty color or size shows the placeholder 无 instead of a blank field.
		if (!StringUtils.isEmpty(cart.getColor())) {
			this.viewHolder.colorEdit.setText(cart.getColor());
		} else {
			this.viewHolder.colorEdit.setText("无");
		}
		if (!StringUtils.isEmpty(cart.getSize())) {
			this.viewHolder.sizeEdit.setText(cart.getSize());
		} else {
			this.viewHolder.sizeEdit.setText("无");
		}
		this.viewHolder.titleText.setText(cart.getTitle());
		if (!StringUtils.isEmpty(cart.getPrice())) {
			this.viewHolder.priceText.setText("￥ " + cart.getPrice());
		} else {
			this.viewHolder.priceText.setText("￥ " + "0");
		}
		DecimalFormat dm = new DecimalFormat("0.00");
		// Row weight is unit weight times quantity, e.g. weight 0.5 and number 3 give 1.50kg.
		if (!StringUtils.isEmpty(cart.getWeight())) {
			Double weight = Double.parseDouble(cart.getWeight()) * Double.valueOf(Double .parseDouble(cart.getNumber()));
			this.viewHolder.weightText.setText(String.valueOf(dm.format(weight)) + "kg");
		} else {
			this.viewHolder.weightText.setText("0kg");
		}
		this.viewHolder.dutyText.setText("已补贴");
		this.viewHolder.consumptionTaxText.setText("￥" + "0.00");
		// 运费
		if (!StringUtils.isEmpty(cart.getCart_freight()))
			this.viewHolder.freightText.setText("￥" + cart.getCart_freight());
		else
			this.viewHolder.freightText.setText("");

		// Subtotal is ds_price times quantity, e.g. 12.5 x 2 gives ￥ 25.00. It is saved with
		// setCartAllSum before the checkbox listener is created below, and that listener adds or
		// subtracts this stored value from totalPrice; with an empty ds_price the stored sum is
		// left as it was.
		if (!StringUtils.isEmpty(cart.getDs_price())) {
			Double ps = Double.parseDouble(cart.getDs_price());
			Double pNum = Double.parseDouble(cart.getNumber());
			
			cart.setCartAllSum(ps*pNum);
			this.viewHolder.subtotalText.setText("￥ " + dm.format(ps * pNum));
		} else {
			this.viewHolder.subtotalText.setText("￥ " + "0");
		}
		// The list price is struck through in both branches; OR-ing the flag keeps the paint's
		// other flags.
		if (!StringUtils.isEmpty(cart.getList_price())) {
			this.viewHolder.listPriceText.setText("￥" + cart.getList_price());
			this.viewHolder.listPriceText.getPaint().setFlags(this.viewHolder.listPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
			this.viewHolder.listPriceText.setText("￥" + "0");
			this.viewHolder.listPriceText.getPaint().setFlags(this.viewHolder.listPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
		this.viewHolder.numberText.setText(cart.getNumber());

		// In edit mode the quantity and delete buttons appear and the edit button reads 完成;
		// otherwise they are INVISIBLE, which keeps their space in the layout.
		boolean editing = cart.isEdit();
		if (editing) {
			this.viewHolder.lessButton.setVisibility(View.VISIBLE);
			this.viewHolder.addButton.setVisibility(View.VISIBLE);
			this.viewHolder.imgDeleteButton.setVisibility(View.VISIBLE);
			this.viewHolder.editButton.setTextColor(0xfff04c73);
			this.viewHolder.editButton.setText("完成");
		} else {
			this.viewHolder.lessButton.setVisibility(View.INVISIBLE);
			this.viewHolder.addButton.setVisibility(View.INVISIBLE);
			this.viewHolder.imgDeleteButton.setVisibility(View.INVISIBLE);
			this.viewHolder.editButton.setTextColor(0xff333333);
			this.viewHolder.editButton.setText("编辑");
		}
		// The listeners capture the checked and edit state as bound now; notifyDataSetChanged
		// after each click rebinds the row, so the next click sees the new state.
		boolean checked = cart.isChecked();
		this.viewHolder.selectCheck.setChecked(checked);
		this.viewHolder.selectCheck.setOnClickListener(new CartCheckClickListener(this, cart, checked, position, dm));
		this.viewHolder.editButton.setOnClickListener(new CartEditClickListener(this, checked, cart.isEdit(), cart, position));
		this.viewHolder.addButton.setOnClickListener(new CartAddClickListener(this, position, cart));
		this.viewHolder.lessButton.setOnClickListener(new CartLessClickListener(this, cart));

		this.viewHolder.imgDeleteButton.setOnClickListener(new CartDeleteClickListener(this, position));
		String supplyPic = cart.getSupply_pic();

		// For an empty image URL, any pending load into the reused ImageView is cancelled so an
		// earlier row's image does not arrive in this one, then the picture is cleared or set to
		// the default.
		if (!StringUtils.isEmpty(supplyPic)) {
			ImageLoader.getInstance().displayImage(supplyPic, this.viewHolder.supplyIcon, UILoaderUtils.getDisplayOptions());
		} else {
			ImageLoader.getInstance().cancelDisplayTask(this.viewHolder.supplyIcon);
			this.viewHolder.supplyIcon.setImageDrawable(null);
		}
		if (!StringUtils.isEmpty(cart.getPic_url())) {
			ImageLoader.getInstance().displayImage(cart.getPic_url(), this.viewHolder.picView, UILoaderUtils.getDisplayOptions());
		} else {
			ImageLoader.getInstance().cancelDisplayTask(this.viewHolder.picView);
			this.viewHolder.picView.setImageResource(R.drawable.default_pic);
		}
		return convertView;
	}
}
