/*
 * Gets a user's role icons and name colour from ShowConfig and shows title and role images through
 * Universal Image Loader. loadUserRoleColor appends icon ids to a caller's list and converts the
 * returned colour. showRoleImages fills a row of ImageViews, placing title icons loaded by URI
 * before local role resources. getTitleUri serves both image paths.
 */
package com.vv51.mvbox.vvshow.ui.show.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.vvshow.config.ShowConfig;

import java.util.ArrayList;

import net.m618070.k70e43.R;

public class ShowImageLoader
{
	/**
	 * While loading, for an empty URI and on failure, honor_default is shown. Images are cached in
	 * memory and on disk and decoded as RGB_565.
	 */
	private static DisplayImageOptions loadingOptions = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.honor_default) // resource or drawable
	.showImageForEmptyUri(R.drawable.honor_default) // resource or drawable
	.showImageOnFail(R.drawable.honor_default) // resource or drawable
	.cacheInMemory(true) .cacheOnDisk(true) .considerExifParams(true)
	.bitmapConfig(Bitmap.Config.RGB_565).build();

    public static short flagBit8 = 0x08;
    public static short flagBit16 = 0x10;
    public static short flagBit32 = 0x20;
    public static short flagBit64 = 0x40;
    public static short flagMask255 = 0xFF;

	public static int loadUserRoleColor(int userId,  short[] combinedRole,  short roleDomains, ArrayList<Integer> outValue)
	{
		// Ids are copied in order until the first zero, so at most 10 are appended. outValue is
		// not cleared first.
		int[] roleIconId = new int[10];
		int rgb = ShowConfig.getInstance().getmUserPopdomAbilityConfig().GetUserRoleImgs(userId, combinedRole, roleIconId, roleDomains);
		for(int i = 0; i < 10; i++)
		{
			if(roleIconId[i] == 0)
			{
				break;
			}
			else
			{
				outValue.add(roleIconId[i]);
			}
		}

		// High bit set: low 24 bits hold a BGR colour, converted to opaque ARGB
		if((rgb & 0x80000000) != 0)
		{
			int c = rgb & 0xFFFFFF;
			// Swaps the red and blue bytes and adds full alpha, so 0x80112233 gives c = 0x112233
			// and returns 0xFF332211.
			rgb = 0xFF000000 + ((c & 0xFF) << 16) + (c &0xFF00) + ((c & 0xFF0000) >> 16);
		}
		else
		{
			rgb = 0xff006699;
		}

		return rgb;
	}

	public static String getTitleUri(int titleIndex)
	{
		String emoUri = ShowConfig.getInstance().getmShowTitleConfig().getTitleUri(titleIndex);
		// A missing URI becomes the empty string, which these options display as honor_default.
		return emoUri == null ? "" : emoUri;
	}

	public static void loadTitleImage(int titleIndex, ImageLoadingListener listener)
	{
		String iconUri = getTitleUri(titleIndex);
		ImageLoader.getInstance().loadImage(iconUri, loadingOptions, listener);
	}


	public static void showRoleImages(ArrayList<Integer> combinedRoleIcons, ArrayList<Integer> roleIcons
			, ImageView[] imageViews)
	{
		int roleIconNums, imageViewNums;
		imageViewNums = imageViews.length;
		// Shows at most one icon per view. Example: 2 combined icons, 3 role icons and 4 views
		// gives views 0–1 from title indices and views 2–3 from roleIcons 0–1.
		roleIconNums = (combinedRoleIcons.size() + roleIcons.size()) > imageViewNums ?
				imageViewNums : (combinedRoleIcons.size() + roleIcons.size());

		int index_imageViews, index_roleIcons;
		for(index_imageViews = 0; index_imageViews < imageViewNums; index_imageViews++)
		{
			if(index_imageViews < roleIconNums)
			{
				imageViews[index_imageViews].setVisibility(View.VISIBLE);
				if(index_imageViews < combinedRoleIcons.size())
				{
					String iconUri = getTitleUri(combinedRoleIcons.get(index_imageViews));
					ImageLoader.getInstance().displayImage(iconUri, imageViews[index_imageViews], loadingOptions);
				}
				else
				{
					index_roleIcons = index_imageViews - combinedRoleIcons.size();
					ViewDrawableHelper.setBackground(imageViews[index_imageViews].getContext(), imageViews[index_imageViews]
									, roleIcons.get(index_roleIcons));
				}
			}
			else
			{
				imageViews[index_imageViews].setVisibility(View.INVISIBLE);
			}
		}
	}
}
