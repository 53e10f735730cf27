/*
 * Static helpers around one shared Random, so seeding it once affects every later value from each
 * helper.
 */
package app.util.random;

import java.util.Random;

public class RandomUtil {
    public static Random random = new Random();

    /*设置种子seed*/
    public static void setSeed(long seed){
        random.setSeed(seed);
    }
    /*生成一个a~b（范围内的随机浮点数*/
    public static float nextFloatInRange(float a,float b){
        float f = random.nextFloat();
        // f lies in [0, 1), so the result is in [a, b); a=2, b=6, f=0.25 gives 3.
        return  a+f*(b-a);
    }
    /*生成一个0~1范围内的浮点数*/
    public static float nextFloat(){
        return random.nextFloat();
    }

    public static double nextGaussianAbs(){
        return Math.abs(random.nextGaussian());
    }

    /*生成一个范围位于base-delta ~ base+delta范围内的随机浮点数*/
    public static float nextFloatAround(float base,float delta ){
        return nextFloatInRange(base-delta,base+delta);
    }




}
