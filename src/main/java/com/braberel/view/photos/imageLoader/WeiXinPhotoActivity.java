/*
 * Screen that lists device images in a grid for multi-select up to a limit and hands the chosen
 * ones back to its caller. setupViews reads the limit and any earlier selection from the intent,
 * sets up the header, then getImages scans MediaStore on a worker thread into list. When the scan
 * ends, the Handler dismisses the progress dialog and data2View builds a MyAdapter that shares
 * hasSelectedImage. The save button returns that list as "cameraPath" with RESULT_OK.
 */
package com.braberel.view.photos.imageLoader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.PhoneInfos;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.StringUtil;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeiXinPhotoActivity extends BaseActivity implements
		View.OnClickListener
{
	int totalCount = 0;

	/**
	 * Shared with the adapter, which adds and removes entries on clicks. The save handler returns
	 * this same object.
	 */
	List< PhoneInfos > hasSelectedImage;

	/**
	 * 图片总数最大值
	 */
	private int maxCount = 0;

	private GridView mGirdView;
	private MyAdapter mAdapter;

	private ProgressDialog mProgressDialog;

	/**
	 * Filled by getColumnData on the worker thread and read by data2View only after the handler
	 * message arrives.
	 */
	private ArrayList< PhoneInfos > list;

	/**
	 * A no-argument Handler binds to the looper of the thread that creates it, which is the thread
	 * constructing the activity. handleMessage ignores the message contents and assumes getImages
	 * has already shown the dialog.
	 */
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage( android.os.Message msg )
		{
			mProgressDialog.dismiss();

			data2View();
		}
	};

	@Override
	protected void setupViews()
	{
		// Falls back to 4 when the caller passes no "MAX_COUNT" extra.
		maxCount = getIntent().getIntExtra( "MAX_COUNT" , 4 );
		list = new ArrayList<>();

		// Uses the caller's extra, or an empty list when no "cameraPath" extra is passed.
		hasSelectedImage = (List< PhoneInfos >) getIntent().getSerializableExtra( "cameraPath" );
		if ( hasSelectedImage == null )
			hasSelectedImage = new ArrayList<>();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics( dm );
		StyleUtil.customStyleWithLeft( this , getString( R.string.photo_album ) );
		TextView title_text = (TextView) findViewById( R.id.title_text );
		title_text.setText( R.string.photo_album );
		title_text.setTextColor( getResources().getColor( R.color.white_background ) );

		ImageView iv_left = (ImageView) findViewById( R.id.iv_back );
		iv_left.setBackgroundResource( R.drawable.header_back_white );
		TextView head_right_tv = (TextView) findViewById( R.id.head_right_tv );
		// Starts the counter from the earlier selection. One entry with the default limit gives
		// "完成(1/4)". The adapter callback updates it later.
		head_right_tv.setText( "完成(" + hasSelectedImage.size() + "/" + maxCount + ")" );

		LinearLayout ler_save = (LinearLayout) findViewById( R.id.ler_save );
		ler_save.setOnClickListener( new MyOnClickListener()
		{
			@Override
			public void onClick( View view )
			{
				if ( Tool.isFastDoubleClick() ){
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
					return;
				}
				Intent intent = new Intent();
				Bundle bundle = new Bundle();

				// Puts the list the adapter has been changing, so the result holds the user's
				// final choices.
				bundle.putSerializable( "cameraPath" , (Serializable) hasSelectedImage );
				intent.putExtras( bundle );
				setResult( Activity.RESULT_OK , intent );
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		} );

		LinearLayout ler_back = (LinearLayout) findViewById( R.id.ler_back );
		ler_back.setOnClickListener( new MyOnClickListener()
		{
			@Override
			public void onClick( View view )
			{
				// Finishes without setResult, so the caller gets the default cancelled result.
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		} );
		// Must run before getImages so mGirdView is set when data2View runs on the handler
		// message.
		initView();

		getImages();
	}

	/**
	 * 为View绑定数据
	 */
	private void data2View()
	{
		// The adapter uses this context for its content resolver queries and toasts.
		mAdapter = new MyAdapter( getApplicationContext() , list , R.layout.photo_grid_item ,
				hasSelectedImage , maxCount );
		mGirdView.setAdapter( mAdapter );

		// Keeps the header counter in step with the size of the shared list after each toggle.
		mAdapter.setTextCallback( new MyAdapter.TextCallback()
		{

			@Override
			public void onListen( List< PhoneInfos > mAlbum )
			{
				TextView head_right_tv = (TextView) findViewById( R.id.head_right_tv );
				head_right_tv.setText( "完成(" + mAlbum.size() + "/" + maxCount + ")" );
			}
		} );

	}

	/**
	 * 利用ContentProvider扫描手机中的图片，在子线程中完成图片的扫描
	 */
	private void getImages()
	{
		// Without mounted external storage the method only toasts, so no dialog is shown and the
		// grid never gets an adapter.
		if ( !Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED ) )
		{
			Toast.makeText( this , "暂无外部存储" , Toast.LENGTH_SHORT ).show();
			return;
		}

		// 显示进度条
		mProgressDialog = ProgressDialog.show( this , null , "正在加载..." );

		new Thread( new Runnable()
		{

			@Override
			public void run()
			{
				ContentResolver mContentResolver = getContentResolver();
				String[] STORE_IMAGES = {
						MediaStore.Images.Thumbnails._ID ,
						MediaStore.Images.Thumbnails.IMAGE_ID ,
						MediaStore.Images.Thumbnails.DATA
				};

				// 首先，从media provider中获得thumbnail，使用下面的Thumbnails类
				Cursor cursor = mContentResolver.query(
						MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI ,
						STORE_IMAGES , null , null , null );
				try
				{
					getColumnData( cursor );
				}
				finally
				{
					cursor.close();
				}

				// Hands control back to the handler's thread. handleMessage does not read the
				// message's what value.
				mHandler.sendEmptyMessage( 0x110 );
			}
		} ).start();
	}

	/**
	 * 整理获取的缩略图信息
	 * 
	 * @param cursor
	 *            数据库中获取的缩略图信息
	 */
	private void getColumnData( Cursor cursor )
	{

		// Maps an image id in string form to its thumbnail path. If two thumbnail rows share an
		// image id, the later row overwrites the earlier one.
		Map< String , String > thumbnailList = new HashMap<>();

		// An empty thumbnail cursor leaves the map empty, so every image then uses its full path
		// as its thumbnail.
		if ( cursor.moveToFirst() )
		{
			int _id;
			int image_id;
			String image_path;
			int _idColumn = cursor.getColumnIndex( MediaStore.Images.Thumbnails._ID );
			int image_idColumn = cursor
					.getColumnIndex( MediaStore.Images.Thumbnails.IMAGE_ID );
			int dataColumn = cursor.getColumnIndex( MediaStore.Images.Thumbnails.DATA );

			do
			{
				// Get the field values
				_id = cursor.getInt( _idColumn );
				image_id = cursor.getInt( image_idColumn );
				image_path = cursor.getString( dataColumn );

				thumbnailList.put( "" + image_id , image_path );

				Log.i( TAG , _id + " image_id:" + image_id + " path:" + image_path + "---" );

			} while ( cursor.moveToNext() );
		}
		Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver mContentResolver = getContentResolver();
		// A null projection returns all columns. Rows are sorted by DATE_MODIFIED descending, so
		// the newest-modified images come first in the grid.
		Cursor mCursor_mi = mContentResolver.query( mImageUri , null ,
				null , null , MediaStore.Images.Media.DATE_MODIFIED + " DESC" );

		if ( mCursor_mi != null )
		{
			int _id;
			String image_path;
			int size;
			int _idColumn = mCursor_mi.getColumnIndex( MediaStore.Images.Media._ID );
			int _pathColumn = mCursor_mi.getColumnIndex( MediaStore.Images.Media.DATA );
			int _sizeColumn = mCursor_mi.getColumnIndex( MediaStore.Images.Media.SIZE );

			// 获得图片
			while ( mCursor_mi.moveToNext() )
			{
				// Get the field values
				_id = mCursor_mi.getInt( _idColumn );
				image_path = mCursor_mi.getString( _pathColumn );
				size = mCursor_mi.getInt( _sizeColumn );
				// Rows with a size of zero or less are skipped and never reach the grid.
				if ( size > 0 )
				{
					PhoneInfos info = new PhoneInfos();
					info.setImage_id( "" + _id );
					info.setPath_absolute( image_path );
					// The thumbnail path stays unset when StringUtil.isNull holds for the path,
					// but the item is still added. Otherwise an image whose id has a map entry
					// uses that thumbnail, and any other image uses its own path.
					if ( !StringUtil.isNull( image_path ) )
					{
						if ( thumbnailList.get( "" + _id ) != null )
						{
							info.setThumbnailPath( thumbnailList.get( "" + _id ) );
						}
						else
						{
							info.setThumbnailPath( image_path );
						}
					}
					list.add( info );
				}
			}

			mCursor_mi.close();
		}
	}

	private void initView()
	{
		mGirdView = (GridView) findViewById( R.id.id_gridView );
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Drops the activity's reference to the selection list when the screen is destroyed.
		hasSelectedImage = null;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	public void onClick( View view )
	{
		// Like the other click handlers, a flagged fast click is only tracked.
		if ( Tool.isFastDoubleClick() ){
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
			return;
		}
		view.getId();
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	@Override
	protected int getLayoutId() {
		// Supplies the layout that setupViews and initView look up their views in.
		return R.layout.weixin_photo_layout;
	}

	@Override
	protected void initialized() {

	}
}
