/*
 * Binds each PhoneInfos in the grid to an image cell with a selection badge and tracks which items
 * are chosen in a list supplied by the caller. The constructor stores that list by reference and
 * flags data items whose absolute path matches an entry. A click toggles the item. Deselecting
 * removes its entry from the list. Selecting checks the limit, re-reads the image path from
 * MediaStore by id, then appends the item. After either change the TextCallback gets the same list
 * object.
 */
package com.braberel.view.photos.imageLoader;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.braberel.R;
import com.braberel.domain.PhoneInfos;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.Tool;
import com.braberel.view.photos.utils.CommonAdapter;
import com.braberel.view.photos.utils.ViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示图片具体的适配器类
 * 
 */
public class MyAdapter extends CommonAdapter<String>
{

	/**
	 * Stored as given, not copied, so every add or remove in the click handler also changes the
	 * caller's list.
	 */
	public List< PhoneInfos > mSelectedImage = null;

	private int maxCount;

	/**
	 * Kept here so the click handler and convert can read and flag items by grid position.
	 */
	private ArrayList<PhoneInfos> mDatas;

	public MyAdapter( Context context , ArrayList< PhoneInfos > mDatas , int itemLayoutId ,
			List< PhoneInfos > mSelectedImage , int maxCount )
	{

		super( context , mDatas , itemLayoutId );
		this.mSelectedImage = mSelectedImage;
		this.mDatas = mDatas;

		// Only sets flags to true and never clears them. With three data items and one selected
		// entry whose path equals item 1's, only item 1 gets flagged and the others keep their
		// current flag.
		for ( int i = 0 ; i < mDatas.size() ; i++ )
		{
			for ( PhoneInfos path : mSelectedImage )
			{
				if ( path.getPath_absolute().equals( mDatas.get( i )
						.getPath_absolute() ) )
					mDatas.get( i ).setChoose( true );
			}
		}

		this.maxCount = maxCount;

	}

	// 用户选择图片后进行回调,更新preview条目
	public interface TextCallback
	{
		/**
		 * Called with the shared selection list after a successful select or deselect, not after
		 * an early return.
		 */
		public void onListen( List< PhoneInfos > mSelectedImage );
	}

	private TextCallback textCallback = null;

	public void setTextCallback( TextCallback listener )
	{
		textCallback = listener;
	}

	@Override
	public void convert( final ViewHolder helper , final int position )
	{

		//设置no_pictures
		helper.setImageResource( R.id.id_item_image , R.drawable.pictures_no );
		//设置图片
		helper.setImageByUrl( R.id.id_item_image , mDatas.get( position ).getThumbnailPath() );
		final ImageView mImageView = (ImageView) helper.getView( R.id.id_item_image );
		final ImageView mSelect = (ImageView) helper.getView( R.id.id_item_select );

		// 设置是否选中
		mSelect.setBackgroundResource( R.drawable.picture_unselected );
		mImageView.setColorFilter( null );
		// 设置ImageView的点击事件
		mImageView.setOnClickListener( new MyOnClickListener()
		{

			@Override
			public void onClick( View arg0 )
			{
				// A click that Tool.isFastDoubleClick flags is only tracked and otherwise ignored.
				if ( Tool.isFastDoubleClick() ){
					SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
					return;
				}
				if ( mDatas.get( position ).isChoose() ) // 已经选择过该图片
				{
					// Stops at the first entry with the same absolute path, so only one matching
					// entry is removed per click.
					for ( int i = 0 ; i < mSelectedImage.size() ; i++ )
					{

						if ( mSelectedImage
								.get( i )
								.getPath_absolute()
								.equals( mDatas.get( position )
										.getPath_absolute() ) )
						{
							mSelectedImage.remove( i );
							mDatas.get( position ).setChoose( false );
							break;

						}
					}

					// 更新UI
					mSelect.setBackgroundResource( R.drawable.picture_unselected );
					mImageView.setColorFilter( null );
				}
				else
				// 未选择该图片
				{
					// The limit is checked before any query. With maxCount 4 and four entries
					// already chosen, a fifth click only shows the toast.
					if ( mSelectedImage.size() >= maxCount )
					{
						ToastUtil.show(String.format("您最多只能选择%d张图片",maxCount));
						SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
						return;
					}
					String image_id = mDatas.get( position ).getImage_id();

					String[] fields_img = { MediaStore.Images.Media._ID ,
							MediaStore.Images.Media.DATA };
					// Selects the single MediaStore row whose _ID equals the item's image id.
					String where_img = MediaStore.Images.Media._ID + "="
							+ image_id;
					Cursor cursor = mContext.getContentResolver().query(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI ,
							fields_img , where_img , null , null );

					if ( cursor == null )
					{
						Toast.makeText( mContext , "Image doesn't exist!" ,
								Toast.LENGTH_SHORT ).show();
						SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
						return;
					}
					// An empty result means no row has that id, so the cursor is closed and
					// nothing is selected.
					if ( !cursor.moveToFirst() )
					{
						cursor.close();
						Toast.makeText( mContext , "图片不存在" ,
								Toast.LENGTH_SHORT ).show();
						SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
						return;
					}

					String path_absolute = cursor
							.getString( cursor
									.getColumnIndex( MediaStore.Images.Media.DATA ) );

					// The stored path is replaced with the provider's current DATA value before
					// the item joins the selection.
					mDatas.get( position ).setPath_absolute( path_absolute );

					cursor.close();

					mDatas.get( position ).setChoose( true );
					mSelectedImage.add( mDatas.get( position ) );
					mSelect.setBackgroundResource( R.drawable.pictures_selected );
					// Uses the same tint as the chosen-state branch at the end of convert, so both
					// paths look alike.
					mImageView.setColorFilter( Color.parseColor( "#77000000" ) );

				}

				if ( textCallback != null )
					textCallback.onListen( mSelectedImage );
				SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
			}
		} );

		// Runs after the reset above, so chosen items show the selected badge and tint as soon as
		// they are bound.
		if ( mDatas.get( position ).isChoose() )
		{
			mSelect.setBackgroundResource( R.drawable.pictures_selected );
			mImageView.setColorFilter( Color.parseColor( "#77000000" ) );
		}
	}

}
