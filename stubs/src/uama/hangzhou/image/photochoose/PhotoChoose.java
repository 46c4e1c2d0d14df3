// Stand-in for the maker's image-picker library (uama.hangzhou.image, not available):
// fills a grid with the images chosen so far plus an "add" cell while fewer than max are chosen.
// The add cell offers the system picker (Matisse) or the system camera (ACTION_IMAGE_CAPTURE);
// the host hands its activity results to setImageList, which adds the returned images.
// Tapping a chosen image goes to the SelectedViewClickListener when one is set, otherwise it
// offers to delete the image.
package uama.hangzhou.image.photochoose;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uama.hangzhou.image.R;
import uama.hangzhou.image.album.Matisse;
import uama.hangzhou.image.album.MimeType;
import uama.hangzhou.image.listener.SelectedViewClickListener;
import uama.hangzhou.image.util.CacheFileUtils;

public class PhotoChoose {

    private static final int DEFAULT_CHOOSE_CODE = 1101;
    private static final int DEFAULT_CAMERA_CODE = 1102;

    private final Activity activity;
    private final int max;
    private final int itemSize;
    private final ArrayList<String> chosenImageList = new ArrayList<>();
    private final ImageAdapter adapter = new ImageAdapter();
    private int chooseRequestCode = DEFAULT_CHOOSE_CODE;
    private int cameraRequestCode = DEFAULT_CAMERA_CODE;
    private Uri cameraUri;
    private SelectedViewClickListener selectedImageClickListener;

    public PhotoChoose(Activity activity, GridView gridView, int max, int columns) {
        this(activity, gridView, max, columns, 0, false);
    }

    /**
     * itemSize: the cell size in pixels; with fixedItemSize the columns keep that width instead of
     * sharing the grid's width (cells are square either way).
     */
    public PhotoChoose(Activity activity, GridView gridView, int max, int columns, int itemSize, boolean fixedItemSize) {
        this.activity = activity;
        this.max = max;
        this.itemSize = itemSize;
        gridView.setNumColumns(columns);
        if (fixedItemSize && itemSize > 0) {
            gridView.setStretchMode(GridView.NO_STRETCH);
            gridView.setColumnWidth(itemSize);
        } else {
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        }
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < chosenImageList.size()) {
                    clickChosen(position);
                } else {
                    showAddMenu();
                }
            }
        });
    }

    public ArrayList<String> getChosenImageList() {
        return chosenImageList;
    }

    public void setChooseImageList(List<String> images) {
        chosenImageList.clear();
        if (images != null) {
            for (String image : images) {
                if (chosenImageList.size() < max) {
                    chosenImageList.add(image);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** The request codes of the picker and of the camera (they may be the same). */
    public void setRequestCode(int chooseRequestCode, int cameraRequestCode) {
        this.chooseRequestCode = chooseRequestCode;
        this.cameraRequestCode = cameraRequestCode;
    }

    public void setSelectedImageClickListener(SelectedViewClickListener listener) {
        this.selectedImageClickListener = listener;
    }

    /** Takes any activity result; only this chooser's picks and captures are added. */
    public void setImageList(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        boolean picked = data != null && (data.getData() != null || data.getClipData() != null);
        if (requestCode == chooseRequestCode && picked) {
            for (String path : Matisse.obtainPathResult(data)) {
                if (chosenImageList.size() < max) {
                    chosenImageList.add(path);
                }
            }
        } else if (requestCode == cameraRequestCode && cameraUri != null) {
            String path = CacheFileUtils.getRealFilePath(activity, cameraUri);
            cameraUri = null;
            if (path == null || !new File(path).exists() || chosenImageList.size() >= max) {
                return;
            }
            chosenImageList.add(path);
        } else {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    private void clickChosen(final int position) {
        if (selectedImageClickListener != null) {
            selectedImageClickListener.click(position, chosenImageList);
            return;
        }
        new AlertDialog.Builder(activity)
                .setItems(new String[]{activity.getString(R.string.uimage_delete)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chosenImageList.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                })
                .show();
    }

    private void showAddMenu() {
        String[] items = {activity.getString(R.string.uimage_choose_photo), activity.getString(R.string.uimage_take_camera)};
        new AlertDialog.Builder(activity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            choosePhoto();
                        } else {
                            takePhoto();
                        }
                    }
                })
                .show();
    }

    private void choosePhoto() {
        Matisse.from(activity)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.WEBP))
                .maxSelectable(max - chosenImageList.size())
                .forResult(chooseRequestCode);
    }

    private void takePhoto() {
        ContentValues values = new ContentValues(1);
        values.put(MediaStore.Images.Media.DATA, CacheFileUtils.getUpLoadPhotosPath());
        cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        activity.startActivityForResult(intent, cameraRequestCode);
    }

    /** A cell as tall as it is wide. */
    private static class SquareLayout extends FrameLayout {

        SquareLayout(Activity activity) {
            super(activity);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return chosenImageList.size() < max ? chosenImageList.size() + 1 : chosenImageList.size();
        }

        @Override
        public Object getItem(int position) {
            return position < chosenImageList.size() ? chosenImageList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SquareLayout cell = new SquareLayout(activity);
            if (itemSize > 0) {
                cell.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
            }
            FrameLayout.LayoutParams fill = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (position < chosenImageList.size()) {
                SimpleDraweeView image = new SimpleDraweeView(activity);
                image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                String path = chosenImageList.get(position);
                image.setImageURI(CacheFileUtils.isHttpUrl(path) ? Uri.parse(path) : Uri.fromFile(new File(path)));
                cell.addView(image, fill);
            } else {
                TextView add = new TextView(activity);
                add.setText("+");
                add.setTextSize(32);
                add.setTextColor(Color.GRAY);
                add.setGravity(Gravity.CENTER);
                add.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
                cell.addView(add, fill);
            }
            return cell;
        }
    }
}
