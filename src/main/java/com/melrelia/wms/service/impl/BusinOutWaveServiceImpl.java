/*
 * Groups outbound orders into waves and reads them back. Every row it creates or reads is scoped
 * to the current user's branch from SecurityUtils. addWaveBySetGroup draws one wave code from the
 * sequence service and writes one wave row per order under that code, all marked waiting. The
 * lookups then find rows by that code, by order number, or by waiting status.
 */
package com.melrelia.wms.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.system.service.impl.SysParameterServiceImpl;
import com.melrelia.wms.bo.BusinOutOutCheckBo;
import com.melrelia.wms.domain.BusinOutOrderS;
import com.melrelia.wms.domain.BusinOutWave;
import com.melrelia.wms.enums.NumberPreEnum;
import com.melrelia.wms.enums.WaveStatusEnum;
import com.melrelia.wms.mapper.BusinOutWaveMapper;
import com.melrelia.wms.service.IBusinOutWaveService;
import com.melrelia.wms.service.ISysSeqManaService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 波次表 服务实现
 */
@Service
public class BusinOutWaveServiceImpl extends ServiceImpl<BusinOutWaveMapper, BusinOutWave> implements IBusinOutWaveService {

    private static final Logger log = LoggerFactory.getLogger(BusinOutWaveServiceImpl.class);

    /**
     * Issues the wave codes; generatorCode is called with the BC prefix and type for the current
     * branch.
     */
    @Autowired
    private ISysSeqManaService sysSeqManaService;

    @Autowired
    private SysParameterServiceImpl sysParameterService;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result addWaveBySetGroup(List<BusinOutOrderS> outOrderSList) {
        Long currentBranchId = SecurityUtils.getCurrentBranchId();
        // One code is drawn before the loop, so every order in the list joins the same wave, and a
        // code is drawn even when the list is empty.
        Result<String> result = sysSeqManaService.generatorCode(NumberPreEnum.BC.getValue(), NumberPreEnum.BC.getType(), currentBranchId);
        // When code generation fails, the failure result itself is returned with code 500 and no
        // wave row is saved.
        if (!Result.isOk(result)) {
            result.setCode(500);
            return result;
        }
        String waveCode = result.getData();

        // Date and user are read once, so all rows of the wave carry identical values.
        Date date = new Date();
        String username = SecurityUtils.getUsername();
        List<BusinOutWave> businOutWaves = new ArrayList<>();
        for (BusinOutOrderS item : outOrderSList) {
            BusinOutWave wave = new BusinOutWave();
            wave.setWaveCode(waveCode);
            wave.setOrderNo(item.getOrderNo());
            wave.setConsignorId(item.getConsignorId());
            wave.setWaveDate(date);
            wave.setWaveUser(username);
            wave.setWaveStatus(WaveStatusEnum.WAIT.getValue());
            wave.setBranchId(currentBranchId);
            businOutWaves.add(wave);
        }
        // This runs inside the transaction, so an exception during the batch insert rolls back
        // every row of the wave.
        this.saveBatch(businOutWaves);
        // The generation result is reused as the reply, carrying the wave code as its data.
        result.setCode(200);
        result.setData(waveCode);
        return result;
    }

    @Override
    public List<BusinOutWave> getWaveListByCode(String waveCode) {
        return this.list(new LambdaQueryWrapper<BusinOutWave>()
                .eq(BusinOutWave::getWaveCode, waveCode)
                .eq(BusinOutWave::getBranchId, SecurityUtils.getCurrentBranchId()));
    }

    @Override
    public List<BusinOutWave> getWaveListByOrderNo(String orderNo) {
        return this.list(new LambdaQueryWrapper<BusinOutWave>()
                .eq(BusinOutWave::getOrderNo, orderNo)
                .eq(BusinOutWave::getBranchId, SecurityUtils.getCurrentBranchId()));
    }

    @Override
    public List<BusinOutWave> getWaitWaveList(BusinOutOutCheckBo bo) {
        // Only waiting waves of the current branch are returned, newest wave date first.
        return this.list(new LambdaQueryWrapper<BusinOutWave>()
                .eq(BusinOutWave::getWaveStatus, WaveStatusEnum.WAIT.getValue())
                .eq(BusinOutWave::getBranchId, SecurityUtils.getCurrentBranchId())
                .orderByDesc(BusinOutWave::getWaveDate));
    }

    @Override
    public int totalWaitWaveList() {
        // Counts the same rows that getWaitWaveList returns, narrowing the count to int.
        return (int) this.count(new LambdaQueryWrapper<BusinOutWave>()
                .eq(BusinOutWave::getWaveStatus, WaveStatusEnum.WAIT.getValue())
                .eq(BusinOutWave::getBranchId, SecurityUtils.getCurrentBranchId())
                .orderByDesc(BusinOutWave::getWaveDate));
    }

}
