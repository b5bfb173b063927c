/*
 * Mutable holder for six String values named for freight, taxes, sum and weight. Nothing is parsed
 * or validated, and an unset field stays null. Callers that compute with these values must parse
 * them and handle null first.
 */
package com.dravenex.fwd.bean;

public class Total {
	private String cn_freight;
	private String consumption_tax;
	private String freight;
	private String sum;
	private String tariff;
	private String weight;
	public String getCn_freight() {
		return cn_freight;
	}
	public String getConsumption_tax() {
		return consumption_tax;
	}
	public String getFreight() {
		return freight;
	}
	public String getSum() {
		return sum;
	}
	public String getTariff() {
		return tariff;
	}
	public String getWeight() {
		return weight;
	}
	public void setCn_freight(String cn_freight) {
		this.cn_freight = cn_freight;
	}
	public void setConsumption_tax(String consumption_tax) {
		this.consumption_tax = consumption_tax;
	}
	public void setFreight(String freight) {
		this.freight = freight;
	}
	public void setSum(String sum) {
		this.sum = sum;
	}
	public void setTariff(String tariff) {
		this.tariff = tariff;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
}
