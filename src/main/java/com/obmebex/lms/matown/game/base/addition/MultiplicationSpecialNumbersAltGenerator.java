package com.obmebex.lms.matown.game.base.addition;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.config.GdxConfig;

import lib.gdx.core.util.RandomUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Generates multiplication items x*x=a where one factor is 1, 2 or 5
 */
public class MultiplicationSpecialNumbersAltGenerator implements ItemParamGenerator{
    public static final String LOG_TAG= "ItemParamGeneratorForMultiplicationWithSpecialNumbers";

    private List<Integer> smallFactors = new ArrayList<>();
    private List<Integer> otherFactors = new ArrayList<>();
    private static final int EXTRA_RANGE = 4;
    private static final int DIGIT_LIMIT = 10;
    private static final int MAX_ATTEMPTS = 100;
    /**
     * Splits 1..9 into smallFactors 1, 2, 5 and otherFactors 3, 4, 6, 7, 8, 9. New pool numbers
     * come only from otherFactors.
     */
    public MultiplicationSpecialNumbersAltGenerator(){
        for(int j=1;j<DIGIT_LIMIT;j++){
            if(j!=1&&j!=2&&j!=5)otherFactors.add(j);
            else smallFactors.add(j);
        }
    }
    private int indexOfMin(List<Integer> numbers){
        int min=Integer.MAX_VALUE,foundIndex=-1;
        for(int i=0;i<numbers.size();i++){
            if(numbers.get(i)<min){
                min=numbers.get(i);
                foundIndex=i;
            }
        }
        return foundIndex;
    }
    @Override
    public List<ProblemItem> generate(List<Integer> startItems,int count,float difficulty) {
        // Input check
        if(difficulty<0||difficulty>1.0){
            if(GdxConfig.DEBUG)Gdx.app.log(LOG_TAG,"ERROR input : wrong difficulty");
            return null;
        }
        List<ProblemItem> result=null;
        boolean attemptSuccess=false;
        for(int attempt=0;attempt<MAX_ATTEMPTS;attempt++){
            result=new ArrayList<>();
            Set<Integer> used=new HashSet<>();
            List<Integer> copyStart=new ArrayList<>();
            copyStart.addAll(startItems);
            int diff=count-startItems.size();
            // Each problem takes one number out of the pool, so at least count - startSize new
            // numbers are needed. EXTRA_RANGE allows up to 4 more.
            int min=diff<=0?0:diff;
            int max=Math.max(diff+EXTRA_RANGE,min);
            List<Integer> distribution=splitCounts(startItems.size(),count,min,max,difficulty);
            for(int j=0;j<count;j++){
                ProblemItem spe=buildProblem(copyStart,used,distribution.get(j));
                if(spe==null){
                    // already break
                    break;
                }
                else result.add(spe);
            }
            if(result.size()==count){
                attemptSuccess=true;
                break;
            }

        }
        return attemptSuccess?result:null;
    }
    /**
     * Returns how many new numbers each problem adds, summing to totalExtra. For example, min 2,
     * max 6 and difficulty 0.5 give 4.
     */
    private List<Integer> splitCounts(int startSize,int totalCount,int min,int max,float difficulty){
        List<Integer> result=new ArrayList<>();
        int totalExtra=min+(int)(difficulty*(max-min));
        // case one:
        //  中 小 小
        if((int)(difficulty/0.1f)%2==0){
            result.add(startSize);
            for(int j=1;j<totalCount;j++)result.add(0);

            // Each unit goes to the lowest entry, with the start items counted in the first entry
            // and subtracted at the end. startSize 3, count 3, extra 3 gives 0,2,1.
            while(totalExtra>0){
                int index=indexOfMin(result);
                if(index==-1){
                    if(GdxConfig.DEBUG)Gdx.app.log(LOG_TAG,"No min number");
                    return result;
                }
                // Else add 1 for that
                result.set(index,result.get(index)+1);
                totalExtra--;
            }
            result.set(0,result.get(0)-startSize);
        }
        // case other:
        //  任意 任意 任意
        else {
            // left is the pool size before a problem. Each problem adds extra and then takes one,
            // so an empty pool needs at least one new number.
            int left = startSize, extra;
            for(int j=0;j<totalCount-1;j++){
                if(left<0){
                    if(GdxConfig.DEBUG)Gdx.app.log(LOG_TAG,"something impossible happen !!! ");
                    return result;
                }
                else if(left==0){
                    if(totalExtra==0){
                        if(GdxConfig.DEBUG)Gdx.app.log(LOG_TAG,"something impossible happen !!! ");
                        return result;
                    }
                    else {
                        extra=RandomUtil.randomInRange(1, totalExtra, true);
                    }
                }else{
                    extra=RandomUtil.randomInRange(0, totalExtra, true);
                }
                result.add(extra);
                totalExtra-=extra;
                left=left+extra-1;
            }
            // handle last one
            result.add(totalExtra);
        }
        return  result;
    }
    /**
     * Grows the shared pool, picks big from it and small from 1, 2, 5, then removes big. Returns
     * null when no pair is left.
     */
    private ProblemItem buildProblem(List<Integer> start,Set<Integer> used, int counts){
        ProblemItem spe=new ProblemItem();
        List<Integer> numbers=new ArrayList<>();
        for(int j=0;j<counts;j++){
            numbers.add(RandomUtil.randomItem(otherFactors));
        }
        start.addAll(numbers);
        // Products of any two pool numbers are barred, so the shown product has only one pair in
        // the pool.
        for(int i=0;i<start.size();i++){
            for(int j=i+1;j<start.size();j++){
                used.add(start.get(i)*start.get(j));
            }
        }
        List<Integer> possible=new ArrayList<>();
        for (Integer big:start){
            boolean candidate=false;
            for(Integer small:smallFactors){
                if(!used.contains(big*small)){
                    candidate=true;
                    break;
                }
            }
            if(candidate)possible.add(big);
        }
        // no more solution, return null
        if(possible.size()==0){
            return null;
        }
        int big=RandomUtil.randomItem(possible);
        possible.clear();
        for(int j=0;j<smallFactors.size();j++){
            if(!used.contains(big*smallFactors.get(j)))possible.add(smallFactors.get(j));
        }
        if(possible.size()==0){
            return null;
        }
        int small=RandomUtil.randomItem(possible);
        numbers.add(small);
        // For example, big 6 and small 5 give "x*x=30".
        String equation="x*x="+(big*small);

        spe.setNumbers(numbers);
        spe.setEquation(equation);
        spe.setExtras(new ArrayList<>(Arrays.asList(big,small)));

        // update the used
        for(int j=0;j<start.size();j++){
            used.add(start.get(j)*small);
        }
        // Only the first copy of big is removed. The remaining pool becomes the candidates and
        // carries over to the next problem.
        for(int j=0;j<start.size();j++){
            if(start.get(j)==big){
                start.remove(j);
                break;
            }
        }
        spe.setCandidates(new ArrayList<>(start));
        return spe;
    }

    @Override
    public List<ProblemItem> generateAlternative(List<Integer> startItems,int count,float difficulty) {
        return null;
    }
}
