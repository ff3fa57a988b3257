// Stand-in for the colour picker library, which no registry here serves: a small working picker
// with just the members that this app calls.
package org.dmfs.android.colorpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import org.dmfs.android.colorpicker.palettes.AbstractPalette;

/**
 * Shows one palette's colours, with a spinner to change palette. The activity that shows it
 * implements ColorDialogResultListener and gets the tapped colour.
 */
public class ColorPickerDialogFragment extends DialogFragment {

	public interface ColorDialogResultListener {

		void onColorChanged(int color, String paletteId, String colorName, String paletteName);

		void onColorDialogCancelled();
	}

	private AbstractPalette[] mPalettes = new AbstractPalette[0];
	private String mSelectedPaletteId;

	public void setPalettes(AbstractPalette[] palettes) {
		mPalettes = palettes;
	}

	/**
	 * The palette shown first; null or an unknown id shows the first one.
	 */
	public void selectPaletteId(String paletteId) {
		mSelectedPaletteId = paletteId;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Context context = getActivity();
		final GridView grid = new GridView(context);
		String[] names = new String[mPalettes.length];
		int selected = 0;
		for (int i = 0; i < mPalettes.length; i++) {
			names[i] = mPalettes[i].getName();
			if (mPalettes[i].getId().equals(mSelectedPaletteId))
				selected = i;
		}
		Spinner spinner = new Spinner(context);
		spinner.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, names));
		spinner.setSelection(selected);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				showPalette(grid, mPalettes[position]);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		showPalette(grid, mPalettes[selected]);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(spinner);
		layout.addView(grid);
		return new AlertDialog.Builder(context).setView(layout).create();
	}

	private void showPalette(GridView grid, final AbstractPalette palette) {
		grid.setNumColumns(palette.getNumberOfColumns());
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return palette.getNumberOfColors();
			}

			@Override
			public Object getItem(int position) {
				return palette.getColor(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View swatch = convertView != null ? convertView : new View(parent.getContext());
				swatch.setMinimumHeight(96);
				swatch.setBackgroundColor(palette.getColor(position));
				return swatch;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				((ColorDialogResultListener) getActivity()).onColorChanged(palette.getColor(position),
						palette.getId(), palette.getColorName(position), palette.getName());
				dismiss();
			}
		});
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		((ColorDialogResultListener) getActivity()).onColorDialogCancelled();
	}
}
