// Stand-in for HslCommunication's SiemensPLCS (HslCommunication is not served): the PLC models.
package HslCommunication.Profinet.Siemens;

public enum SiemensPLCS {
    S1200,
    S300,
    S400,
    S1500,
    S200Smart,
    S200
}
