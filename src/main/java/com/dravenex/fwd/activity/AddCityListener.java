/*
 * Reacts to a city choice on the add-address screen by rebuilding the county spinner. It reaches
 * the activity through the ProvinceSelectedListener that created it, records the chosen city index
 * and name, picks the county row for that province and city, and hands it to activity.select, then
 * attaches an AddCountyListener to the county spinner. The activity fields provinceId, cityId,
 * strCity and county_spinner are shared with the province and county listeners, so provinceId must
 * hold the current province index before this runs.
 */
package com.dravenex.fwd.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.dravenex.fwd.R;

/**
 * 市级spinner响应事件
 */
class AddCityListener implements AdapterView.OnItemSelectedListener {
	/**
	 * Creator of this listener; every activity field is read and written through parent.activity.
	 */
	final ProvinceSelectedListener parent;

	AddCityListener(ProvinceSelectedListener parent) {
		this.parent = parent;
	}

	/**
	 * The method's own parent argument shadows the field, so the body writes this.parent to reach
	 * the ProvinceSelectedListener; the position argument is unused and the index is read back
	 * from city_spinner instead.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent,
							   View view, int position, long id) {
		// cityId later indexes a row of the county table, so the city list order must match the
		// row order of each countyOf array; a position past the last row throws
		// ArrayIndexOutOfBoundsException.
		this.parent.activity.cityId = this.parent.activity.city_spinner.getSelectedItemPosition();
		// Spinner.getSelectedItem returns null when nothing is selected, so this line needs a
		// selected city.
		this.parent.activity.strCity = this.parent.activity.city_spinner.getSelectedItem().toString();
		/**
		 * 县级spinner响应事件
		 */
		this.parent.activity.county_spinner = (Spinner) this.parent.activity.findViewById(R.id.spin_field);
		this.parent.activity.county_spinner.setPrompt("请选择县区");
		// Maps the province index 0 to 33 to its county table; for example provinceId 2 with
		// cityId 3 passes countyOfHeBei[3], the fourth row of that table.
		switch (this.parent.activity.provinceId) {
			// Each case differs only in the table; the spinner and adapter passed are the same
			// shared activity fields.
			case 0:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfBeiJing[this.parent.activity.cityId]);
				break;
			case 1:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfTianJing[this.parent.activity.cityId]);
				break;
			case 2:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfHeBei[this.parent.activity.cityId]);
				break;
			case 3:
				// countyOfShanXi1 here and countyOfShanXi2 at index 26 are separate tables, so
				// these two indexes must keep their positions.
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfShanXi1[this.parent.activity.cityId]);
				break;
			case 4:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfNeiMengGu[this.parent.activity.cityId]);
				break;
			case 5:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfLiaoNing[this.parent.activity.cityId]);
				break;
			case 6:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfJiLin[this.parent.activity.cityId]);
				break;
			case 7:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfHeiLongJiang[this.parent.activity.cityId]);
				break;
			case 8:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfShangHai[this.parent.activity.cityId]);
				break;
			case 9:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfJiangSu[this.parent.activity.cityId]);
				break;
			case 10:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfZheJiang[this.parent.activity.cityId]);
				break;
			case 11:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfAnHui[this.parent.activity.cityId]);
				break;
			case 12:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfFuJian[this.parent.activity.cityId]);
				break;
			case 13:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfJiangXi[this.parent.activity.cityId]);
				break;
			case 14:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfShanDong[this.parent.activity.cityId]);
				break;
			case 15:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfHeNan[this.parent.activity.cityId]);
				break;
			case 16:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfHuBei[this.parent.activity.cityId]);
				break;
			case 17:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfHuNan[this.parent.activity.cityId]);
				break;
			case 18:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfGuangDong[this.parent.activity.cityId]);
				break;
			case 19:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfGuangXi[this.parent.activity.cityId]);
				break;
			case 20:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfHaiNan[this.parent.activity.cityId]);
				break;
			case 21:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfChongQing[this.parent.activity.cityId]);
				break;
			case 22:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfSiChuan[this.parent.activity.cityId]);
				break;
			case 23:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfGuiZhou[this.parent.activity.cityId]);
				break;
			case 24:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfYunNan[this.parent.activity.cityId]);
				break;
			case 25:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfXiZang[this.parent.activity.cityId]);
				break;
			case 26:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfShanXi2[this.parent.activity.cityId]);
				break;
			case 27:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfGanSu[this.parent.activity.cityId]);
				break;
			case 28:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfQingHai[this.parent.activity.cityId]);
				break;
			case 29:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfNingXia[this.parent.activity.cityId]);
				break;
			case 30:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfXinJiang[this.parent.activity.cityId]);
				break;
			case 31:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfHongKong[this.parent.activity.cityId]);
				break;
			case 32:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfAoMen[this.parent.activity.cityId]);
				break;
			case 33:
				this.parent.activity.select(this.parent.activity.county_spinner, this.parent.activity.county_adapter, this.parent.activity.countyOfTaiWan[this.parent.activity.cityId]);
				break;
			// A provinceId outside 0 to 33 leaves the county spinner as it was, yet a new county
			// listener is still attached below.
			default:
				break;
		}
		// Replaces any county listener from an earlier city choice; strCounty is written only when
		// that listener fires, not here.
		this.parent.activity.county_spinner.setOnItemSelectedListener(new AddCountyListener(this));

	}

	/**
	 * When the selection is cleared, the last recorded cityId and strCity stay in place.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
