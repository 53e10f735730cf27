/*
 * Builds the catalogue of contract goods by joining StaticResourceManager's type-112 goods with
 * its gift items, and caches per-contract level tables fetched from the server. init starts the
 * level fetch and builds the catalogue. Every getter rebuilds the catalogue while it is empty, so
 * the getters also work before init or when static resources arrive late. Level lookups depend on
 * the asynchronously loaded levelMap; until it is set, they start a fetch and return 0 or null.
 */
package app.social;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.api.bean.ContractLevelInfoBean;
import com.telvavan.renvalor.bussinessModel.api.bean.ContractLevelResult;
import com.telvavan.renvalor.bussinessModel.bean.ContractInfo;
import com.telvavan.renvalor.common.bean.GiftItemBean;
import com.telvavan.renvalor.common.bean.GoodsItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import api.request.UserApi2;
import app.callback.ApiObserver;
import app.config2.StaticResourceManager;

public class ContractManager {

    public static ContractManager instance;
    public List<ContractInfo> contracts = new ArrayList<>();
    /**
     * Keyed by contract id as a decimal string. It is null until the first fetch succeeds and is
     * replaced as a whole on each success.
     */
    public Map<String, List<ContractLevelInfoBean>> levelMap;

    public static ContractManager getInstance() {
        if (instance == null) instance = new ContractManager();
        return instance;
    }

    private void fetchLevelMap() {
        UserApi2.getUserRelationContractLevel(0L, new ApiObserver<ContractLevelResult>() {
            @Override
            public void onSuccess(ContractLevelResult result) {
                levelMap = result.getLevelMap();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
            }
        });
    }

    private void buildContracts() {
        // The list is cleared first, so if either static source is empty it stays empty and the
        // next getter call retries the build.
        contracts.clear();
        List<GoodsItemBean> contractItems = StaticResourceManager.getInstance().getType112GoodsItems();
        if (contractItems == null || contractItems.size() == 0) {
            return ;
        }

        List<GiftItemBean> giftItems = StaticResourceManager.getInstance().getGiftItems();
        if (giftItems == null || giftItems.size() == 0) {
            return ;
        }

        for (GoodsItemBean goodsItemBean : contractItems) {
            ContractInfo c = new ContractInfo();
            // Matches goods to gifts by goodsId string. When no gift matches, the send id and
            // price keep ContractInfo's defaults.
            for (GiftItemBean giftItem : giftItems) {
                if (goodsItemBean.goodsId.equals(giftItem.goodsId)) {
                    c.setGoodsSendId(giftItem.goodsSendId);
                    c.setPrice(giftItem.consumeGoodsNum);
                    break;
                }
            }
            // A non-numeric goodsId makes Integer.valueOf throw NumberFormatException, which
            // aborts the build but keeps the entries already added.
            c.setGoodsId(Integer.valueOf(goodsItemBean.goodsId));
            c.setName(goodsItemBean.goodsName);
            c.setIcon(goodsItemBean.goodsIoc);
            c.setGoodsWorth(goodsItemBean.goodsWorth);
            c.setGoodsSecondName(goodsItemBean.goodsSecondName);
            c.setGoodsSecondNameState(goodsItemBean.goodsSecondNameState);
            c.setGoodsResourceAnim(goodsItemBean.goodsResourceAnimation);
            contracts.add(c);
        }
    }

    public void init() {
        // The level fetch is asynchronous, so buildContracts runs before levelMap is set.
        fetchLevelMap();
        buildContracts();
    }

    public List<ContractInfo> getContracts() {
        if (contracts.size() == 0) buildContracts();
        return contracts;
    }

    public ContractInfo getContract(int goodsId) {
        if (contracts.size() == 0) buildContracts();

        for (ContractInfo contractInfo : contracts) {
            if (contractInfo.getGoodsId() == goodsId) {
                return contractInfo;
            }
        }
        // Returns null when no entry has this goodsId, including when the catalogue could not be
        // built.
        return null;
    }

    public ContractInfo getContractByType(int contractType) {
        if (contracts.size() == 0) buildContracts();
        // Converts the contract type to a goodsId through the global item, then reuses
        // getContract.
        return getContract(StaticResourceManager.getInstance().getGlobalItem().getGoodsIdByContractType(contractType));
    }

    public int getLevelScore(int contractId, int currentLevel) {
        if (levelMap == null) {
            // Starts a fetch and returns 0 for now; a later call, after the response arrives,
            // reads the real table.
            fetchLevelMap();
            return 0;
        }

        // Both values default to 0, so a missing entry for either level makes the result 0.
        int current = 0;
        int next = 0;
        List<ContractLevelInfoBean> list = levelMap.get(String.valueOf(contractId));
        if (list != null) {
            for (ContractLevelInfoBean levelInfo : list) {
                if (levelInfo.getContractLevel() == currentLevel) {
                    current = levelInfo.getContractLevelScore();
                }
                if (levelInfo.getContractLevel() == currentLevel + 1) {
                    next = levelInfo.getContractLevelScore();
                    break;
                }
            }
        }

        // Returns the smaller score. For example, levels 1:100, 2:250 and 3:400 with currentLevel
        // 2 give current 250 and next 400, so the result is 250. At the top level, next stays 0
        // and the result is 0. The loop stops at the currentLevel + 1 entry, so if that entry
        // comes before the currentLevel entry, current stays 0.
        return Math.min(current, next);
    }

    public ContractLevelInfoBean getLevelInfo(int contractId, int currentLevel) {
        if (levelMap == null) {
            fetchLevelMap();
            // Uses the same lazy fetch as getLevelScore and returns null until levelMap has
            // arrived.
            return null;
        }

        List<ContractLevelInfoBean> list = levelMap.get(String.valueOf(contractId));
        if (list != null) {
            for (ContractLevelInfoBean levelInfo : list) {
                if (levelInfo.getContractLevel() == currentLevel) {
                    return levelInfo;
                }
            }
        }
        return null;
    }

}
