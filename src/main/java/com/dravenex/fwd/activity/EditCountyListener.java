/*
 * Reacts to a city choice on the edit screen by refilling the county spinner for that province and
 * city. It records cityId and strCity, passes the matching county row to activity.select with
 * false as the last argument, reads strCounty straight away, and then attaches an
 * EditCountyItemListener for later county changes. It depends on EditCityListener having set
 * provinceId first, since the switch below reads it.
 */
package com.dravenex.fwd.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.dravenex.fwd.R;

/**
 * 市spinner响应事件
 */
class EditCountyListener implements AdapterView.OnItemSelectedListener {
	/**
	 * Creator of this listener; its activity field is the only path to the edit screen used here.
	 */
	final EditCityListener parent;

	EditCountyListener(EditCityListener parent) {
		this.parent = parent;
	}

	/**
	 * The position argument is unused; the index is read back from city_spinner, the spinner
	 * EditCityListener attaches this listener to.
	 */
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position,
							   long id) {

		// cityId selects the row inside the province's county table, so each table needs at least
		// as many rows as the city list has items, or the lookup below throws
		// ArrayIndexOutOfBoundsException.
		parent.activity.cityId = parent.activity.city_spinner.getSelectedItemPosition();

		// getSelectedItem returns null when nothing is selected, so this line needs a current city
		// item.
		parent.activity.strCity = parent.activity.city_spinner.getSelectedItem().toString();
		// Fetched again from the layout on each call and stored in the shared field that the
		// switch, the strCounty read and EditCountyItemListener all use.
		parent.activity.county_spinner = (Spinner) parent.activity
				.findViewById(R.id.spin_field);

		parent.activity.county_spinner.setPrompt("请选择县区");
		// provinceId 0 to 33 chooses the table; for example provinceId 9 and cityId 0 pass
		// countyOfJiangSu[0], the first row of that table.
		switch (parent.activity.provinceId) {
			// Every case passes the same spinner, adapter and false flag; only the table differs.
			case 0:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfBeiJing[parent.activity.cityId], false);
				break;
			case 1:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfTianJing[parent.activity.cityId], false);
				break;
			case 2:

				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfHeBei[parent.activity.cityId], false);

				break;
			case 3:

				// countyOfShanXi1 at index 3 and countyOfShanXi2 at index 26 are separate tables
				// and must keep those positions.
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfShanXi1[parent.activity.cityId], false);
				break;
			case 4:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfNeiMengGu[parent.activity.cityId], false);
				break;
			case 5:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfLiaoNing[parent.activity.cityId], false);
				break;
			case 6:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfJiLin[parent.activity.cityId], false);
				break;
			case 7:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfHeiLongJiang[parent.activity.cityId], false);
				break;
			case 8:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfShangHai[parent.activity.cityId], false);
				break;
			case 9:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfJiangSu[parent.activity.cityId], false);
				break;
			case 10:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfZheJiang[parent.activity.cityId], false);
				break;
			case 11:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfAnHui[parent.activity.cityId], false);
				break;
			case 12:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfFuJian[parent.activity.cityId], false);
				break;
			case 13:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfJiangXi[parent.activity.cityId], false);
				break;
			case 14:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfShanDong[parent.activity.cityId], false);
				break;
			case 15:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfHeNan[parent.activity.cityId], false);
				break;
			case 16:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfHuBei[parent.activity.cityId], false);
				break;
			case 17:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfHuNan[parent.activity.cityId], false);
				break;
			case 18:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfGuangDong[parent.activity.cityId], false);
				break;
			case 19:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfGuangXi[parent.activity.cityId], false);
				break;
			case 20:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfHaiNan[parent.activity.cityId], false);
				break;
			case 21:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfChongQing[parent.activity.cityId], false);
				break;
			case 22:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfSiChuan[parent.activity.cityId], false);
				break;
			case 23:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfGuiZhou[parent.activity.cityId], false);
				break;
			case 24:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfYunNan[parent.activity.cityId], false);
				break;
			case 25:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfXiZang[parent.activity.cityId], false);
				break;
			case 26:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfShanXi2[parent.activity.cityId], false);
				break;
			case 27:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfGanSu[parent.activity.cityId], false);
				break;
			case 28:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfQingHai[parent.activity.cityId], false);
				break;
			case 29:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfNingXia[parent.activity.cityId], false);
				break;
			case 30:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfXinJiang[parent.activity.cityId], false);
				break;
			case 31:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfHongKong[parent.activity.cityId], false);
				break;
			case 32:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfAoMen[parent.activity.cityId], false);
				break;
			case 33:
				parent.activity.select(parent.activity.county_spinner,
						parent.activity.county_adapter, parent.activity.countyOfTaiWan[parent.activity.cityId], false);
				break;
			// Any other provinceId leaves the county spinner's content as it was; the strCounty
			// read and listener setup below still run.
			default:
				break;
		}

		// Read right after the refill so strCounty holds a value even if the user never touches
		// the county spinner; it needs a selected item, as getSelectedItem returns null otherwise.
		parent.activity.strCounty = parent.activity.county_spinner
				.getSelectedItem().toString();
		// Replaces the county listener set on an earlier city choice with one tied to this
		// listener.
		parent.activity.county_spinner.setOnItemSelectedListener(new EditCountyItemListener(this));

	}


	/**
	 * When the selection is cleared, the last cityId, strCity and strCounty are kept.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
