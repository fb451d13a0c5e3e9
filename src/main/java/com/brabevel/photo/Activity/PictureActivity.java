/*
 * Lists the stored pictures of one type in a single scrolling row of thumbnails. The type comes
 * from the launching intent's type extra. onCreate queries PictureBeanSqlUtil for that type, and
 * setGridView sizes a GridView with one column per picture so the grid lays out as one row. Each
 * cell loads its image with Glide, opens a full-size preview on tap, and deletes its record after
 * confirmation.
 */
package com.brabevel.photo.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.brabevel.photo.Bean.SQL.PictureBean;
import com.brabevel.photo.Bean.SQL.PictureBeanSqlUtil;
import com.brabevel.photo.R;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

public class PictureActivity extends AppCompatActivity {

    /**
     * Filter value from the intent, passed as is to searchList.
     */
    private String Type;

    private List<PictureBean> pictureBeanList=new ArrayList<>();
    private TitleBarView mIdTitleBar;
    private GridView mIdGridview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);

        initView();

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                // The title bar's back arrow closes the screen; the title and menu taps do
                // nothing.
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });

        Type=getIntent().getStringExtra("type");

        // Replaces the empty list set at declaration with the query result.
        pictureBeanList=PictureBeanSqlUtil.getInstance().searchList(Type);

        setGridView();
    }

    private void setGridView() {
        int num=pictureBeanList.size();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;

        // Width is num × 104 dp converted to pixels with the screen density, giving each 100 dp
        // column 4 dp of room. For example, 3 pictures at density 2.0 give a 624 px grid with 200
        // px columns.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams((int) (num*104*density),ViewGroup.LayoutParams.MATCH_PARENT);
        mIdGridview.setLayoutParams(layoutParams);
        mIdGridview.setColumnWidth((int) (100*density));
        // The spacing is in raw pixels and is not scaled by density.
        mIdGridview.setHorizontalSpacing(5);
        mIdGridview.setStretchMode(GridView.NO_STRETCH);
        // One column per picture, with no stretching, keeps every cell in a single row.
        mIdGridview.setNumColumns(num);
        MyAdapter myAdapter= new MyAdapter(this,pictureBeanList);
        mIdGridview.setAdapter(myAdapter);
        }



    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdGridview = (GridView) findViewById(R.id.id_gridview);
    }


    /**
     * Decodes a Base64 string into a Bitmap. It returns null when the text is not valid Base64,
     * because decode throws. It also returns null when the bytes are not a decodable image,
     * because decodeByteArray then returns null.
     */
    public static Bitmap convertStringToIcon(String st)
    {
        Bitmap bitmap = null;
        try
        {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(st, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,bitmapArray.length);
            return bitmap;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Holds the same list instance as the activity, so removing from it changes what the grid
     * reports.
     */
    public class MyAdapter extends BaseAdapter
    {
        List<PictureBean> pictureBeanlist;
        Context context;

        public MyAdapter(Context context, List<PictureBean> pictureBeanlist)
        {
            this.pictureBeanlist=pictureBeanlist;
            this.context= context;
        }

        @Override
        public int getCount()
        {
            return pictureBeanlist.size();
        }

        @Override
        public Object getItem(int position)
        {
            return pictureBeanlist.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // convertView is never reused; every call inflates a fresh cell.
            final View itemView=LayoutInflater.from(context).inflate(R.layout.item_picture,null);
            final ImageView img=itemView.findViewById(R.id.id_img);
            ImageView delButton=itemView.findViewById(R.id.id_del);
            // Captured as final so both click listeners act on this cell's path.
            final String imgPath=pictureBeanlist.get(position).imgPath;
            Glide.with(PictureActivity.this).load(imgPath).into(img);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Opens a zoomable preview that starts from this thumbnail's view.
                   YYSDK.getInstance().showBigImg(PictureActivity.this,img,imgPath,true);
                }
            });

            delButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Nothing is removed unless the user confirms.
                    YYSDK.getInstance().showSure(PictureActivity.this, "确定要删除这张照片吗？", "", "取消", "确定", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Deletes the record keyed by the image path, hides this cell and drops
                            // it from the list; the grid width and column count keep the old size
                            // until the screen is reopened.
                            PictureBeanSqlUtil.getInstance().delByID(imgPath);
                            itemView.setVisibility(View.GONE);
                            pictureBeanlist.remove(position);
                            notifyDataSetChanged();
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    });
                }
            });
            return itemView;
        }
    }
}
