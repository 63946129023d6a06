/*
 * Wraps a deployed ERC-20 token contract for web3j. Each read method ABI-encodes a call, sends it
 * as an eth_call against the block chosen at construction, and decodes the first returned value
 * through the two private helpers. transfer instead goes through the inherited transaction path.
 * The from address of every call comes from the current transaction manager, so
 * setTransactionManager affects all later reads and transfers.
 */
package com.ralrator.mewconnect.feature.main.interactor;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.FunctionReturnDecoder;
import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.Utf8String;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameter;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.methods.request.Transaction;
import org.web3j.protocol.core.methods.response.EthCall;
import org.web3j.protocol.core.methods.response.TransactionReceipt;
import org.web3j.protocol.exceptions.TransactionException;
import org.web3j.tx.Contract;
import org.web3j.tx.TransactionManager;

public class ERC20 extends Contract {

    /**
     * Block that every eth_call is evaluated against; the shorter constructor passes LATEST.
     */
    private final DefaultBlockParameter defaultBlockParameter;

    public ERC20(String contractAddress, Web3j web3j, TransactionManager transactionManager,
                 BigInteger gasPrice, BigInteger gasLimit) {
        this(contractAddress, web3j, transactionManager, gasPrice, gasLimit,
                DefaultBlockParameterName.LATEST);
    }

    public ERC20(String contractAddress, Web3j web3j, TransactionManager transactionManager,
                 BigInteger gasPrice, BigInteger gasLimit, DefaultBlockParameter defaultBlockParameter) {
        // An empty binary is passed, so the contract is reached only through contractAddress.
        super("", contractAddress, web3j, transactionManager, gasPrice, gasLimit);
        this.defaultBlockParameter = defaultBlockParameter;

    }

    public BigInteger balanceOf(String wallet) throws IOException {
        Uint256 balance = this.executeCallSingleValueReturnSync(
                new Function("balanceOf", Collections.singletonList(new Address(wallet)),
                        Collections.singletonList(TypeReference.create(Uint256.class))));
        // Returns null, not zero, when the reply decodes to no values, so callers must handle
        // null.
        return balance == null ? null : balance.getValue();
    }

    public int decimals() throws IOException {
        Uint256 decimals = this.executeCallSingleValueReturnSync(
                new Function("decimals", Collections.emptyList(),
                        Collections.singletonList(TypeReference.create(Uint256.class))));
        // Falls back to 0 when nothing decodes; intValue keeps only the low 32 bits of the
        // uint256.
        return decimals == null ? 0 : decimals.getValue().intValue();
    }

    public String name() throws IOException {
        Utf8String name = this.executeCallSingleValueReturnSync(
                new Function("name", Collections.emptyList(),
                        Collections.singletonList(TypeReference.create(Utf8String.class))));
        return name == null ? null : name.getValue();
    }

    public void setTransactionManager(TransactionManager transactionManager) {
        // The field is inherited from Contract; replacing it changes the from address of later
        // eth_calls and the sender of later transfers.
        this.transactionManager = transactionManager;
    }

    public String symbol() throws IOException {
        Utf8String symbol = this.executeCallSingleValueReturnSync(
                new Function("symbol", Collections.emptyList(),
                        Collections.singletonList(TypeReference.create(Utf8String.class))));
        return symbol == null ? null : symbol.getValue();
    }

    public BigInteger totalSupply() throws IOException {
        Uint256 totalSupply = this.executeCallSingleValueReturnSync(
                new Function("totalSupply", Collections.emptyList(),
                        Collections.singletonList(TypeReference.create(Uint256.class))));
        // Unlike balanceOf, an empty decode yields zero here rather than null.
        return totalSupply == null ? BigInteger.valueOf(0) : totalSupply.getValue();
    }

    public TransactionReceipt transfer(String to, BigInteger value) throws IOException, TransactionException {
        // No output types are declared, so any boolean the token returns is not decoded; the
        // caller gets only the receipt.
        Function function = new Function("transfer",
                Arrays.asList(new Address(to), new Uint256(value)),
                Collections.emptyList());
        // Inherited from Contract; it sends through the transaction manager and can throw
        // TransactionException.
        return executeTransaction(function);
    }

    /**
     * The cast is unchecked: T at the call site must match the single output TypeReference, e.g.
     * Uint256 for balanceOf, or a ClassCastException surfaces at the assignment.
     */
    private <T extends Type> T executeCallSingleValueReturnSync(Function function) throws IOException {
        List<Type> values = executeCallSync(function);
        // An empty list, such as from an empty reply, maps to null for the caller to interpret.
        if (!values.isEmpty()) {
            return (T) values.get(0);
        } else {
            return null;
        }
    }

    private List<Type> executeCallSync(Function function) throws IOException {
        // Produces the 4-byte selector from the name and input types, followed by the ABI-encoded
        // arguments.
        String encodedFunction = FunctionEncoder.encode(function);

        // A read-only call: nothing is mined and no gas is paid.
        EthCall ethCall = web3j.ethCall(
                Transaction.createEthCallTransaction(transactionManager.getFromAddress(), getContractAddress(), encodedFunction),
                defaultBlockParameter).send();

        // Raw hex return data, decoded against the function's declared output types.
        String value = ethCall.getValue();
        return (List) FunctionReturnDecoder.decode(value, function.getOutputParameters());
    }
}
