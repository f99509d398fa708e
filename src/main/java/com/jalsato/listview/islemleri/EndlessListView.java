package com.jalsato.listview.islemleri;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.jalsato.twetter.islemleri.KisiBilgileri;

import java.util.List;

/**
 * ListView that calls the listener's loadData when scrolled to the end, with a footer view shown
 * while loading.
 */
public class EndlessListView extends ListView implements AbsListView.OnScrollListener {
	private EndlessListener listener;
	private EndlessAdapter adapter;
	private boolean isLoading;
	private View footer;

	/**
	 * While aramaMi is true (searching), scrolling never triggers loading.
	 */
	public boolean aramaMi = false;
	int gorunenRowSayisi = 0;

	public EndlessListView(Context context) {
		super(context);

		setOnScrollListener(this);
	}

	public EndlessListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public EndlessListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnScrollListener(this);
	}

	public void setListener(EndlessListener listener) {
		this.listener = listener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (!aramaMi) {

			// A missing or zero-height first child gives 0, which avoids dividing by zero.
			if (view.getChildAt(0) == null || view.getChildAt(0).getHeight()==0)
				gorunenRowSayisi = 0;
			else
				gorunenRowSayisi = view.getHeight() / view.getChildAt(0)
						.getHeight();

			// Loading is skipped while the visible count is below the screen capacity, meaning the
			// list does not yet fill the screen and there is nothing to scroll past.
			if (gorunenRowSayisi <= visibleItemCount
					&& getAdapter() != null && getAdapter().getCount() != 0) {
				// isLoading blocks repeat calls until addNewData brings a page.
				if (firstVisibleItem + visibleItemCount >= totalItemCount
						&& !isLoading) {
					addFooterView(footer);
					isLoading = true;
					listener.loadData();
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void setLoadingView(int resId) {
		LayoutInflater inflater = (LayoutInflater) super.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footer = inflater.inflate(resId, null);

		addFooterView(footer);
	}

	public void setAdapter(EndlessAdapter adapter) {
		super.setAdapter(adapter);
		this.adapter = adapter;

		// The footer is removed as soon as the adapter is set; onScroll adds it again when loading
		// starts.
		removeFooterView(footer);
	}

	public void addNewData(List<KisiBilgileri> data) {
		removeFooterView(footer);
		adapter.addAll(data);
		adapter.notifyDataSetChanged();
		// An empty page means there is nothing more to load, so loading stays blocked.
		isLoading = data.isEmpty();
	}

	public EndlessListener getListener() {
		return listener;
	}

	public interface EndlessListener {
		public void loadData();
	}

}
