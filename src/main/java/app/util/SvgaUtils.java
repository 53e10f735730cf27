/*
 * Static helpers that decode SVGA animations from assets, local files, URLs or goods data and play
 * them in an SVGAImageView. Each helper checks the view for null and builds an SVGAParser from the
 * view's context. On a successful asynchronous decode, the helper wraps the result in an
 * SVGADrawable, sets it on the view and starts it; decode failures are only logged under TAG.
 * playGoodsAnim adds a lookup step: it resolves the animation file for a goods id and plays the
 * local copy when present. When there is no local copy, it requests a download through
 * StaticResourceManager and streams the animation from its URL.
 */
package app.util;

import app.config2.StaticResourceManager;
import app.net.AppConfig;
import app.social.ContractManager;
import com.opensource.svgaplayer.SVGAImageView;
import com.telvavan.renvalor.common.bean.GoodsItemBean;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;

public class SvgaUtils {

    public static final String TAG = "SVGAUtils_";

    /**
     * Defaults to looping by delegating with loop set to true.
     */
    public static void playAsset(SVGAImageView svgaImageView, String asset) {

        playAsset(svgaImageView, asset, true);
    }

    /**
     * Returns false when the view is null, when the goods id is unknown, or when a type 112 item
     * has no readable local file. Returns true once a decode or URL playback has been started,
     * before it is known whether that playback succeeds.
     */
    public static boolean playGoodsAnim(SVGAImageView svgaImageView, String goodsId) {

        if (svgaImageView == null) {
            Logger.d(TAG, "GoodAnim_svgaImageView == NULL");
            return false;
        }
        GoodsItemBean bean = StaticResourceManager.getInstance().getGoodsItemById(goodsId);
        if (bean == null) {
            return false;
        }
        String resourceAnimation;
        // goods type 112 plays the apply resource of the matching contract
        if (bean.goodsType == 112) {
            resourceAnimation = ContractManager.getInstance().getContract(Integer.valueOf(goodsId)).getApplyResource();
        } else {
            resourceAnimation = FileNameUtil.getFileName(bean.goodsResourceAnimation);
        }
        // Both kinds of name are resolved inside the goods directory from FileUtils.
        File file = new File(FileUtils.getGoodsDir(), resourceAnimation);
        if (file.exists()) {
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                SVGAParser svgaParser = new SVGAParser(svgaImageView.getContext());
                svgaParser.decodeFromInputStream(fileInputStream, "", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        Logger.d(TAG, "GoodAnim_SVGA_SUCCESS");
                        SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity);
                        svgaImageView.setImageDrawable(svgaDrawable);
                        svgaImageView.startAnimation();
                    }

                    @Override
                    public void onError() {
                        Logger.d(TAG, "GoodAnim_SVGA加载File失败");
                    }
                }, true);
            } catch (FileNotFoundException e) {
                Logger.d(TAG, "GoodAnim_本地File未查询到");
                e.printStackTrace();
                // The file existed but could not be opened, so this takes the same path as a
                // missing file. It requests a download of the remote resource and, except for type
                // 112, plays from the URL now.
                String html = AppConfig.resolveImageUrl(bean.goodsResourceAnimation);
                StaticResourceManager.getInstance().downloadGoodsResource(html);
                if (bean.goodsType == 112) {
                    return false;
                }
                playUrl(svgaImageView, html);
            }
        } else {
            Logger.d(TAG, "GoodAnim_本地File不存在");
            String html = AppConfig.resolveImageUrl(bean.goodsResourceAnimation);
            StaticResourceManager.getInstance().downloadGoodsResource(html);
            // Type 112 gets no URL fallback, because the URL here is built from
            // goodsResourceAnimation, not from the contract resource used for the local name.
            if (bean.goodsType == 112) {
                return false;
            }
            playUrl(svgaImageView, html);
        }
        return true;
    }

    public static void playUrl(final SVGAImageView svgaImageView, String url) {

        if (svgaImageView == null) {
            Logger.d(TAG, "HTTP_svgaImageView == NULL");
            return;
        }

        try {
            SVGAParser svgaParser = new SVGAParser(svgaImageView.getContext());
            // new URL throws MalformedURLException for text that is not a valid URL. That case is
            // caught below and only printed, so nothing plays and the caller is not told.
            svgaParser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    Logger.d(TAG, "HTTP_SVGA_SUCCESS");
                    SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(svgaDrawable);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {
                    Logger.d(TAG, "HTTP_SVGA加载失败");
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public static void playAsset(final SVGAImageView svgaImageView, String asset, boolean loop) {

        if (svgaImageView == null) {
            Logger.d(TAG, "Asset_svgaImageView == NULL");
            return;
        }
        SVGAParser svgaParser = new SVGAParser(svgaImageView.getContext());
        svgaParser.decodeFromAssets(asset, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                Logger.d(TAG, "Asset_SVGA_SUCCESS");
                SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity);
                svgaImageView.setImageDrawable(svgaDrawable);
                // setLoops(1) before startAnimation makes a non-looping asset play exactly once.
                // With loop true, the view's existing loop setting is left as it is.
                if (!loop) {
                    svgaImageView.setLoops(1);
                }
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {
                Logger.d(TAG, "Asset_SVGA加载失败");
            }
        });
    }

    public static void playFile(final SVGAImageView svgaImageView, File file) {

        if (svgaImageView == null) {
            Logger.d(TAG, "File_svgaImageView == NULL");
            return;
        }
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            SVGAParser svgaParser = new SVGAParser(svgaImageView.getContext());
            svgaParser.decodeFromInputStream(fileInputStream, "", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    Logger.d(TAG, "File_SVGA_SUCCESS");
                    SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(svgaDrawable);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {
                    Logger.d(TAG, "File_SVGA加载失败");
                }
            }, true);
        } catch (FileNotFoundException e) {
            // A missing file only logs its absolute path, and the view is left unchanged.
            Logger.d(TAG, "File_本地File不存在:" + file.getAbsolutePath());
            e.printStackTrace();
        }
    }
}
