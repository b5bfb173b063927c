package com.dravenex.fwd.pay;

/**
 * Alipay's result string, resultStatus={..};memo={..};result={..}; only the status is read.
 */
public class PayResult {

	public String resultStatus;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		// The last matching part wins. resultStatus stays null when no part matches or rawResult
		// is null.
		for (String param : rawResult.split(";")) {
			if (param.startsWith("resultStatus={") && param.endsWith("}")) {
				resultStatus = param.substring("resultStatus={".length(), param.length() - 1);
			}
		}
	}
}
