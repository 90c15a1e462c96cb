package base.base.baseframework;

import androidx.fragment.app.Fragment;

/**
 * This interface is fragment interaction listener.<br/>
 *
 */
public interface OnFragmentInteractionListener {
	/**
	 * Type says which interaction happened; interactionData carries its payload, of any class.
	 */
	void onFragmentInteraction(Fragment fragmentName, Enum type, Object interactionData);
}
