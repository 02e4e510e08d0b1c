/*
 * Abstract base for bill fragments, declaring callbacks the host invokes: position click,
 * visibility change and cashier selection.
 */
package com.caltefen.ydgjapp.fragment;

import com.caltefen.jar.fragment.BaseFragment;

public abstract class BillFragment extends BaseFragment {
	public abstract void onTadClick(int position);

	@Override
	public abstract void onVisible(boolean isVisible);

	public abstract void onSelectCashier(String cashierId);

	public interface OnFragmentInteractionListener {
	}
}
