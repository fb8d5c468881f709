package com.utils;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backup {

    /**
     * Copies inPath into the outPath directory under the same name. If the source still exists
     * afterwards, the copy is registered with the media store first, then the source file and its
     * media entry are removed. A failed copy returns false and leaves the source in place.
     */
    public static boolean backup(Activity ctx, String outPath, File inPath,String mFileTempPath) {

        FileInputStream inStream = null;
        FileOutputStream outStream = null;
        FileChannel inChannel = null;
        FileChannel outChannel = null;

        File outFile = new File(outPath + "/" + inPath.getName());
        try {
            outFile.createNewFile();
            inStream = new FileInputStream(inPath);
            outStream = new FileOutputStream(outFile);

            inChannel = inStream.getChannel();
            outChannel = outStream.getChannel();

            long size = inChannel.size();
            inChannel.transferTo(0, size, outChannel);
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        } finally {
            try {
                if (inStream != null)
                    inStream.close();
            } catch (Throwable ignore) {
            }
            try {
                if (outStream != null)
                    outStream.close();
            } catch (Throwable ignore) {
            }
            try {
                if (inChannel != null && inChannel.isOpen())
                    inChannel.close();
            } catch (Throwable ignore) {
            }
            try {
                if (outChannel != null && outChannel.isOpen())
                    outChannel.close();
            } catch (Throwable ignore) {
            }
        }


      if(inPath.exists()){
          RefreshAddDeleteImage
              .addRefreshForImage(
                      ctx,
                      outPath + "/" + inPath.getName());
          inPath.delete();
          RefreshAddDeleteImage.deleteImageRefernce(ctx, inPath.getAbsolutePath());

      }else{
          RefreshAddDeleteImage
                  .addRefreshForImage(
                  ctx,
                  outPath + "/" + inPath.getName());
      }

        Debug.showLogWithCustomTag("backup", "backup image->",outPath + "/" + inPath.getName());
        return true;
    }

    /**
     * Example: "pic.jpg" with "png" becomes "pic.png", and "pic" becomes "pic.png". The quoting
     * treats dots and "$" literally, and the anchor replaces only the trailing extension.
     */
    public static boolean renameFileExtension(String source, String newExtension) {
        String target;
        String currentExtension = getFileExtension(source);
        if (currentExtension.equals("")) {
            target = source + "." + newExtension;
        } else {
            target = source.replaceFirst(Pattern.quote("." +
                    currentExtension) + "$", Matcher.quoteReplacement("." + newExtension));
        }
        return new File(source).renameTo(new File(target));
    }

    /**
     * Moves the file to the root of external storage. It returns the target even when renameTo
     * fails.
     */
    public static File renameFile(String path, String newExtension, String fileName) {
        File sdCard = Environment.getExternalStorageDirectory();
        File from = new File(path);
        File to = new File(sdCard, fileName+"."+newExtension);
        from.renameTo(to);

        return to;
    }

    public static File renameToOld(String path, String fileName) {
        File sdCard = Environment.getExternalStorageDirectory();
        File from = new File(path);
        File to = new File(sdCard, fileName);
        from.renameTo(to);
        return to;
    }

    /**
     * Only the file name is read: a dot in a folder gives no extension, and a name like ".nomedia"
     * gives none either. The upper bound gives "" for a trailing dot.
     */
    public static String getFileExtension(String f) {
        String ext = "";
        int i = f.lastIndexOf('.');

        if (i > f.lastIndexOf('/') + 1 && i < f.length() - 1) {
            ext = f.substring(i + 1);
        }
        return ext;
    }
}
